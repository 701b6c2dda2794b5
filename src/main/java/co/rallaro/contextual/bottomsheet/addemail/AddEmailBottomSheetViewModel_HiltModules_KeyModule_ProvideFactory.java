/*
 * Exposes KeyModule.provide as a Dagger Factory of String. get and the static provide both return
 * the class-name key. Preconditions.checkNotNullFromProvides throws if provide ever returns null.
 * create returns one holder-owned instance, because the factory keeps no state.
 */
package co.rallaro.contextual.bottomsheet.addemail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddEmailBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AddEmailBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AddEmailBottomSheetViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder: the single factory is built when create first runs, and the JVM initializes it
   * exactly once.
   */
  private static final class InstanceHolder {
    private static final AddEmailBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddEmailBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
