/*
 * Wraps KeyModule's AppStatusViewModel name as a Dagger Factory<String>; provide() rejects a null
 * from the module via checkNotNullFromProvides.
 */
package co.rallaro.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppStatusViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AppStatusViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AppStatusViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazily holds the one stateless factory that create() returns to every caller.
   */
  private static final class InstanceHolder {
    private static final AppStatusViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppStatusViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
