/*
 * Supplies KeyModule's view model key string through one shared factory object, rejecting a null
 * value.
 */
package co.rallaro.nearby;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReadersNearbyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Returns the same object on every call; InstanceHolder creates it when create() first loads
   * that class.
   */
  public static ReadersNearbyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the provides method returns null.
    return Preconditions.checkNotNullFromProvides(ReadersNearbyViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ReadersNearbyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReadersNearbyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
