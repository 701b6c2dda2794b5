/*
 * Declares the one entry point that fills in the dependencies of a given AlertActivity.
 */
package co.rallaro.alert;

public interface AlertActivity_GeneratedInjector {
  void injectAlertActivity(AlertActivity alertActivity);
}
