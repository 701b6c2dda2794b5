/*
 * Declares a single method that injects dependencies into a given HealthPassSetupFlowActivity.
 */
package co.rallaro.health.setup;

public interface HealthPassSetupFlowActivity_GeneratedInjector {
  void injectHealthPassSetupFlowActivity(HealthPassSetupFlowActivity healthPassSetupFlowActivity);
}
