/*
 * Supplies the view model's key string from KeyModule.provide() to Dagger, through one lazily
 * built shared factory instance.
 */
package co.rallaro.qr;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HealthQrShareViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HealthQrShareViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException if the module method returns null, so a null key never reaches
    // the set.
    return Preconditions.checkNotNullFromProvides(HealthQrShareViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final HealthQrShareViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HealthQrShareViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
