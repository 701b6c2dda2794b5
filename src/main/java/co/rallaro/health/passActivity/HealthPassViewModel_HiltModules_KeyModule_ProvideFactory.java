/*
 * Supplies the HealthPassViewModel key string from KeyModule as a Factory<String>, sharing one
 * stateless instance.
 */
package co.rallaro.health.passActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HealthPassViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HealthPassViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the holder's instance, which is created once, on first access, through class
    // initialization.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if provide() ever returns null.
    return Preconditions.checkNotNullFromProvides(HealthPassViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final HealthPassViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HealthPassViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
