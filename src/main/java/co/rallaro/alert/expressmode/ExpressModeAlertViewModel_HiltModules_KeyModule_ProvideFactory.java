/*
 * Adapts ExpressModeAlertViewModel_HiltModules.KeyModule.provide into a Dagger Factory of String,
 * checking the returned class name is not null before handing it out.
 */
package co.rallaro.alert.expressmode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExpressModeAlertViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ExpressModeAlertViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ExpressModeAlertViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Initialization-on-demand holder: the JVM creates the shared factory only when create first
   * reads INSTANCE, and it does so once.
   */
  private static final class InstanceHolder {
    private static final ExpressModeAlertViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExpressModeAlertViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
