/*
 * Declares a single method that injects dependencies into a given VaccinationSetupFlowActivity.
 */
package co.rallaro.health.setup;

public interface VaccinationSetupFlowActivity_GeneratedInjector {
  void injectVaccinationSetupFlowActivity(VaccinationSetupFlowActivity vaccinationSetupFlowActivity);
}
