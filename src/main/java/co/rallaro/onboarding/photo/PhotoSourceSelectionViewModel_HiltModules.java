/*
 * Makes PhotoSourceSelectionViewModel reachable through Dagger multibindings keyed by its fully
 * qualified name. BindsModule maps that key to the view model as a ViewModel, and KeyModule adds
 * the key to a String set.
 */
package co.rallaro.onboarding.photo;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PhotoSourceSelectionViewModel_HiltModules {
  private PhotoSourceSelectionViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.rallaro.onboarding.photo.PhotoSourceSelectionViewModel")
    public abstract ViewModel binds(PhotoSourceSelectionViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same text as the StringKey on binds; changing only one of them breaks the pairing.
      return "co.rallaro.onboarding.photo.PhotoSourceSelectionViewModel";
    }
  }
}
