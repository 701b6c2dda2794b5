/*
 * Exposes the key string from HealthPassSetupFlowViewModel_HiltModules.KeyModule as a Dagger
 * Factory. Both get and the static provide return that string after a null check, and create
 * always returns one lazily built shared instance.
 */
package co.rallaro.health.setup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HealthPassSetupFlowViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HealthPassSetupFlowViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module returns null, so a null key never reaches the
    // set.
    return Preconditions.checkNotNullFromProvides(HealthPassSetupFlowViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final HealthPassSetupFlowViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HealthPassSetupFlowViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
