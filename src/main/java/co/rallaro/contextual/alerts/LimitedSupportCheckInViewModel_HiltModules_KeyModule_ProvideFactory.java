/*
 * Dagger factory for the LimitedSupportCheckInViewModel key string: get and provide both return
 * KeyModule.provide's value after checkNotNullFromProvides confirms it is not null.
 */
package co.rallaro.contextual.alerts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LimitedSupportCheckInViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LimitedSupportCheckInViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LimitedSupportCheckInViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holds the single stateless instance that create returns, built the first time the holder class
   * is loaded.
   */
  private static final class InstanceHolder {
    private static final LimitedSupportCheckInViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LimitedSupportCheckInViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
