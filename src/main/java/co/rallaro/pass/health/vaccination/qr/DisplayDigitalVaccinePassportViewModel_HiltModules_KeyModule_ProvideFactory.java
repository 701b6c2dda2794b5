/*
 * Exposes KeyModule's key string to Dagger as a Factory of String, and provide passes the value
 * through a not-null check before returning it. create returns one shared instance.
 */
package co.rallaro.pass.health.vaccination.qr;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DisplayDigitalVaccinePassportViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DisplayDigitalVaccinePassportViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DisplayDigitalVaccinePassportViewModel_HiltModules.KeyModule.provide());
  }

  // The JVM initializes this nested class on first use, so INSTANCE is built lazily and only once,
  // even when create is called concurrently.
  private static final class InstanceHolder {
    private static final DisplayDigitalVaccinePassportViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DisplayDigitalVaccinePassportViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
