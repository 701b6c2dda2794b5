/*
 * Declares the method through which VaccineUploadFlowActivity receives its injected dependencies.
 */
package co.rallaro.pass.health.vaccination;

public interface VaccineUploadFlowActivity_GeneratedInjector {
  void injectVaccineUploadFlowActivity(VaccineUploadFlowActivity vaccineUploadFlowActivity);
}
