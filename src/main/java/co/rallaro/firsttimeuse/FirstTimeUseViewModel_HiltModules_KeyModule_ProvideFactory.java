/*
 * Exposes the class-name string from KeyModule as a Factory. The factory holds no state, so create
 * returns one shared instance.
 */
package co.rallaro.firsttimeuse;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirstTimeUseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FirstTimeUseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FirstTimeUseViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The shared instance is built when create first touches this holder, and the JVM's
   * class-initialisation locking guards that step.
   */
  private static final class InstanceHolder {
    private static final FirstTimeUseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FirstTimeUseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
