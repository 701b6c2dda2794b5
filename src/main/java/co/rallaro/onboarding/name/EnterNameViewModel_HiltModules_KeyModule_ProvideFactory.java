/*
 * Serves the EnterNameViewModel key string through a Factory. Its get and static provide return
 * KeyModule.provide after a non-null check, and create returns one shared instance.
 */
package co.rallaro.onboarding.name;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EnterNameViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EnterNameViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EnterNameViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Initialized on the first use of create, so the single instance is made only when needed.
   */
  private static final class InstanceHolder {
    private static final EnterNameViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EnterNameViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
