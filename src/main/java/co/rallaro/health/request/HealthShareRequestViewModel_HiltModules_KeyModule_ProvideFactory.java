/*
 * Exposes the HealthShareRequestViewModel key string as a Factory<String>, using one shared
 * instance because the factory holds no state.
 */
package co.rallaro.health.request;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HealthShareRequestViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HealthShareRequestViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The instance lives in a nested holder, so class initialization builds it on first use and
    // only once.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(HealthShareRequestViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final HealthShareRequestViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HealthShareRequestViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
