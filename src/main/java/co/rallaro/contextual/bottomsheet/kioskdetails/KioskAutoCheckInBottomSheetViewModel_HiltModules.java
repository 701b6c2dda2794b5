/*
 * Registers KioskAutoCheckInBottomSheetViewModel with Dagger multibindings. BindsModule binds it
 * into a map of ViewModel under its fully qualified class name. KeyModule contributes that same
 * name to a set of strings. Editing either string literal without the other would break their
 * match.
 */
package co.rallaro.contextual.bottomsheet.kioskdetails;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class KioskAutoCheckInBottomSheetViewModel_HiltModules {
  private KioskAutoCheckInBottomSheetViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.rallaro.contextual.bottomsheet.kioskdetails.KioskAutoCheckInBottomSheetViewModel")
    public abstract ViewModel binds(KioskAutoCheckInBottomSheetViewModel viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "co.rallaro.contextual.bottomsheet.kioskdetails.KioskAutoCheckInBottomSheetViewModel";
    }
  }
}
