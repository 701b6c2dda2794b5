/*
 * Registers PersonShareableBottomSheetViewModel with Hilt: BindsModule puts the view model into a
 * map of ViewModel keyed by its class name, and KeyModule adds that same name to a set of strings.
 */
package co.rallaro.contextual.bottomsheet.persondetails;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PersonShareableBottomSheetViewModel_HiltModules {
  private PersonShareableBottomSheetViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.rallaro.contextual.bottomsheet.persondetails.PersonShareableBottomSheetViewModel")
    public abstract ViewModel binds(PersonShareableBottomSheetViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the @StringKey above character for character, or the set entry and the map
      // entry would not refer to the same view model.
      return "co.rallaro.contextual.bottomsheet.persondetails.PersonShareableBottomSheetViewModel";
    }
  }
}
