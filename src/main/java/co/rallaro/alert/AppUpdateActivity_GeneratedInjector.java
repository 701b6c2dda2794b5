/*
 * Declares the single method that injects members into a given AppUpdateActivity.
 */
package co.rallaro.alert;

public interface AppUpdateActivity_GeneratedInjector {
  void injectAppUpdateActivity(AppUpdateActivity appUpdateActivity);
}
