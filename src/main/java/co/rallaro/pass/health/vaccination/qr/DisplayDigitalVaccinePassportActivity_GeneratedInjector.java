/*
 * Declares the method through which DisplayDigitalVaccinePassportActivity receives its injected
 * dependencies.
 */
package co.rallaro.pass.health.vaccination.qr;

public interface DisplayDigitalVaccinePassportActivity_GeneratedInjector {
  void injectDisplayDigitalVaccinePassportActivity(
      DisplayDigitalVaccinePassportActivity displayDigitalVaccinePassportActivity);
}
