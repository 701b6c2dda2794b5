/*
 * Declares the single method a Dagger component uses to member-inject a VaccineUploadFlowActivity.
 */
package co.rallaro.health.vaccination;

public interface VaccineUploadFlowActivity_GeneratedInjector {
  void injectVaccineUploadFlowActivity(VaccineUploadFlowActivity vaccineUploadFlowActivity);
}
