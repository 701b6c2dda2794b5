/*
 * Supplies the PassesViewModel key string to Dagger through one shared factory, delegating to
 * KeyModule.provide and rejecting a null result.
 */
package co.rallaro.passes.demoscreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PassesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PassesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PassesViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class builds the shared instance lazily, once, when create first reads it.
   */
  private static final class InstanceHolder {
    private static final PassesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PassesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
