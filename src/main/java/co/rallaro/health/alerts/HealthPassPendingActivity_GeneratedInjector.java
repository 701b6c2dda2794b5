/*
 * Declares the hook a component implements to inject HealthPassPendingActivity.
 */
package co.rallaro.health.alerts;

public interface HealthPassPendingActivity_GeneratedInjector {
  void injectHealthPassPendingActivity(HealthPassPendingActivity healthPassPendingActivity);
}
