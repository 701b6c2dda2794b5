/*
 * Declares the hook a component implements to inject HealthPassProcessingCompleteActivity.
 */
package co.rallaro.health.alerts;

public interface HealthPassProcessingCompleteActivity_GeneratedInjector {
  void injectHealthPassProcessingCompleteActivity(
      HealthPassProcessingCompleteActivity healthPassProcessingCompleteActivity);
}
