/*
 * Exposes KeyModule's key string for HealthStatusSubscriberViewModel as a Factory, through one
 * lazily created shared instance.
 */
package co.rallaro.health;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HealthStatusSubscriberViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HealthStatusSubscriberViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // This fails with an exception if KeyModule returns null, which its constant return never
    // does.
    return Preconditions.checkNotNullFromProvides(HealthStatusSubscriberViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM creates INSTANCE when create() first touches this holder, so every later call returns
   * that same object.
   */
  private static final class InstanceHolder {
    private static final HealthStatusSubscriberViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HealthStatusSubscriberViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
