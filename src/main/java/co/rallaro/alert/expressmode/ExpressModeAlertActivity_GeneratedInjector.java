/*
 * Declares the one method that injects dependencies into an ExpressModeAlertActivity.
 */
package co.rallaro.alert.expressmode;

public interface ExpressModeAlertActivity_GeneratedInjector {
  void injectExpressModeAlertActivity(ExpressModeAlertActivity expressModeAlertActivity);
}
