/*
 * Declares the one method through which a VaccineCertificateViewActivity has its dependencies
 * injected.
 */
package co.rallaro.health.vaccination;

public interface VaccineCertificateViewActivity_GeneratedInjector {
  void injectVaccineCertificateViewActivity(VaccineCertificateViewActivity vaccineCertificateViewActivity);
}
