/*
 * Exposes the KeyModule class-name string as a Factory. get and provide both return
 * KeyModule.provide() after a non-null check, and create always returns one shared instance.
 */
package co.rallaro.pass.health.setup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HealthPassSetupViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HealthPassSetupViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides fails if the module method returns null instead of passing null on.
    return Preconditions.checkNotNullFromProvides(HealthPassSetupViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class defers building the single instance until create first touches it, and JVM
   * class initialization builds it once.
   */
  private static final class InstanceHolder {
    private static final HealthPassSetupViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HealthPassSetupViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
