/*
 * Exposes KeyModule.provide() as a Dagger Factory of String: get() and the static provide() both
 * return the key after checkNotNullFromProvides, which throws if the @Provides method yields null.
 */
package co.rallaro.onboarding.activated;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceActivatedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DeviceActivatedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DeviceActivatedViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The factory holds no state, so one shared instance is enough; it is built when create() first
   * touches this holder class.
   */
  private static final class InstanceHolder {
    private static final DeviceActivatedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeviceActivatedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
