/*
 * Exposes the class-name string from AlertableViewModel_HiltModules.KeyModule as a Dagger Factory,
 * with a non-null check on the value before it is returned.
 */
package co.rallaro.alert;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AlertableViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AlertableViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AlertableViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder delays creating the single shared factory until create first touches it,
   * relying on the JVM's lazy class initialization.
   */
  private static final class InstanceHolder {
    private static final AlertableViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AlertableViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
