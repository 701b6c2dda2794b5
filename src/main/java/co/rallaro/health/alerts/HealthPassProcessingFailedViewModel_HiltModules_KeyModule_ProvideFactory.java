/*
 * Provides HealthPassProcessingFailedViewModel's key string as a Factory, with one shared factory
 * instance that is created lazily.
 */
package co.rallaro.health.alerts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HealthPassProcessingFailedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HealthPassProcessingFailedViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // This throws if KeyModule returns null, which its constant return never does, so get() always
    // returns the key.
    return Preconditions.checkNotNullFromProvides(HealthPassProcessingFailedViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder on the first create() call, and every later call returns the
   * same factory.
   */
  private static final class InstanceHolder {
    private static final HealthPassProcessingFailedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HealthPassProcessingFailedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
