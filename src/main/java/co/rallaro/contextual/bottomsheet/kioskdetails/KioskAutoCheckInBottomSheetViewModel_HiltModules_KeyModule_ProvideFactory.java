/*
 * Presents KioskAutoCheckInBottomSheetViewModel_HiltModules.KeyModule.provide as a Dagger Factory
 * of String. get delegates to the static provide, which returns the class-name key after
 * Preconditions.checkNotNullFromProvides rejects a null value. create always returns the same
 * holder-owned instance.
 */
package co.rallaro.contextual.bottomsheet.kioskdetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KioskAutoCheckInBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static KioskAutoCheckInBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(KioskAutoCheckInBottomSheetViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final KioskAutoCheckInBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new KioskAutoCheckInBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
