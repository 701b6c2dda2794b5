/*
 * Declares the method through which AddDigitalVaccinePassportSplashActivity receives its injected
 * dependencies.
 */
package co.rallaro.pass.health.vaccination.qr;

public interface AddDigitalVaccinePassportSplashActivity_GeneratedInjector {
  void injectAddDigitalVaccinePassportSplashActivity(
      AddDigitalVaccinePassportSplashActivity addDigitalVaccinePassportSplashActivity);
}
