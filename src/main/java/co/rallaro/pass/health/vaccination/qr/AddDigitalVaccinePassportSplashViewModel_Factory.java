/*
 * Builds AddDigitalVaccinePassportSplashViewModel, which takes no dependencies. create therefore
 * hands out one shared factory, and get calls the no-argument constructor.
 */
package co.rallaro.pass.health.vaccination.qr;

import dagger.internal.Factory;

public final class AddDigitalVaccinePassportSplashViewModel_Factory implements Factory<AddDigitalVaccinePassportSplashViewModel> {
  @Override
  public AddDigitalVaccinePassportSplashViewModel get() {
    // Each get still returns a new view model; only the factory object is shared.
    return newInstance();
  }

  public static AddDigitalVaccinePassportSplashViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AddDigitalVaccinePassportSplashViewModel newInstance() {
    return new AddDigitalVaccinePassportSplashViewModel();
  }

  private static final class InstanceHolder {
    private static final AddDigitalVaccinePassportSplashViewModel_Factory INSTANCE = new AddDigitalVaccinePassportSplashViewModel_Factory();
  }
}
