/*
 * Exposes the ExpressModeSettingViewModel key string as a Factory<String>. provide calls
 * KeyModule.provide and passes the result through Dagger's not-null check, which throws rather
 * than let a null through. The factory holds no state, so create always returns one shared
 * instance.
 */
package co.rallaro.settings.expressmode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExpressModeSettingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ExpressModeSettingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ExpressModeSettingViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class initializes its static field the first time it is used, which is the first
   * create call. By the JVM's class initialization rules, this creates the instance lazily and
   * exactly once.
   */
  private static final class InstanceHolder {
    private static final ExpressModeSettingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExpressModeSettingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
