/*
 * Exposes KeyModule's SharedContextualBottomSheetViewModel name as a Dagger Factory<String>; both
 * get() and provide() end in KeyModule.provide(), and checkNotNullFromProvides makes a null result
 * fail immediately.
 */
package co.rallaro.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharedContextualBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SharedContextualBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SharedContextualBottomSheetViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holds the one shared instance; the JVM builds it once, on the first create() call, even under
   * concurrent access.
   */
  private static final class InstanceHolder {
    private static final SharedContextualBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SharedContextualBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
