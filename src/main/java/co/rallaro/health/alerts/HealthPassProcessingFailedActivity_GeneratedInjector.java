/*
 * Declares the hook a component implements to inject HealthPassProcessingFailedActivity.
 */
package co.rallaro.health.alerts;

public interface HealthPassProcessingFailedActivity_GeneratedInjector {
  void injectHealthPassProcessingFailedActivity(
      HealthPassProcessingFailedActivity healthPassProcessingFailedActivity);
}
