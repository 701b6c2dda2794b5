/*
 * Wraps KeyModule's ItemViewModel name as a Dagger Factory<String>; provide() passes the result
 * through checkNotNullFromProvides so a null fails at once.
 */
package co.rallaro.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ItemViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ItemViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ItemViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holds the single stateless factory, created on first use of create().
   */
  private static final class InstanceHolder {
    private static final ItemViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ItemViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
