/*
 * Wraps KeyModule.provide() as a Dagger Factory of String, whose single instance lives in a lazily
 * loaded holder class.
 */
package co.rallaro.health;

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
    // Throws if provide() yields null, because the result of a provides method must be non-null
    // here.
    return Preconditions.checkNotNullFromProvides(HealthPassSetupFlowViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested class is only initialised on the first create() call, so INSTANCE is built once and
   * only when needed.
   */
  private static final class InstanceHolder {
    private static final HealthPassSetupFlowViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HealthPassSetupFlowViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
