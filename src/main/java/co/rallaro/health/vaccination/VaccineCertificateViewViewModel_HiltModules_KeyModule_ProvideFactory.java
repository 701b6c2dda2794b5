/*
 * Exposes KeyModule's view model name as a Dagger Factory<String>; get() and the static provide()
 * both end in KeyModule.provide(), and checkNotNullFromProvides turns a null result into an
 * immediate failure.
 */
package co.rallaro.health.vaccination;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VaccineCertificateViewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VaccineCertificateViewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(VaccineCertificateViewViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holds the single shared factory; the JVM creates it on the first create() call and only once,
   * even with concurrent callers.
   */
  private static final class InstanceHolder {
    private static final VaccineCertificateViewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VaccineCertificateViewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
