/*
 * Registers SharedContextualBottomSheetViewModel with Hilt via two Dagger modules: BindsModule
 * adds it to a ViewModel map keyed by its fully qualified class name, and KeyModule contributes
 * that same name to a string set.
 */
package co.rallaro.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SharedContextualBottomSheetViewModel_HiltModules {
  private SharedContextualBottomSheetViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.rallaro.home.SharedContextualBottomSheetViewModel")
    public abstract ViewModel binds(SharedContextualBottomSheetViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to stay equal to the @StringKey in BindsModule, as both name the same view model.
      return "co.rallaro.home.SharedContextualBottomSheetViewModel";
    }
  }
}
