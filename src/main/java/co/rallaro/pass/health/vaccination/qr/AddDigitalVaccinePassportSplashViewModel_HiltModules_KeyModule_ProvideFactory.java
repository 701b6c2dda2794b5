/*
 * Wraps the AddDigitalVaccinePassportSplashViewModel key string as a Factory. get and provide both
 * return KeyModule.provide() after checking it is not null, and create returns a single shared
 * instance.
 */
package co.rallaro.pass.health.vaccination.qr;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddDigitalVaccinePassportSplashViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AddDigitalVaccinePassportSplashViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AddDigitalVaccinePassportSplashViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays building the instance until create first reads it, and JVM class
   * initialization runs that construction only once.
   */
  private static final class InstanceHolder {
    private static final AddDigitalVaccinePassportSplashViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddDigitalVaccinePassportSplashViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
