/*
 * Wraps AppUpdateViewModel_HiltModules.KeyModule.provide in a Dagger Factory that rejects a null
 * result and returns the class-name string.
 */
package co.rallaro.alert;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppUpdateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AppUpdateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AppUpdateViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The single shared instance is built only when InstanceHolder is first loaded, which happens on
   * the first call to create.
   */
  private static final class InstanceHolder {
    private static final AppUpdateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppUpdateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
