/*
 * Supplies KeyModule's key string as a Dagger Factory: get delegates to provide, which calls
 * KeyModule.provide and rejects a null result through checkNotNullFromProvides.
 */
package co.rallaro.contextual;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextualViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ContextualViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory is stateless, so every create call returns the same instance built in the
    // holder.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ContextualViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ContextualViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ContextualViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
