/*
 * Registers ProfilePhotoViewModel with Dagger multibindings under its fully qualified class name.
 * BindsModule places it in a String-keyed ViewModel map, and KeyModule contributes that name to a
 * String set.
 */
package co.rallaro.onboarding.photo;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProfilePhotoViewModel_HiltModules {
  private ProfilePhotoViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.rallaro.onboarding.photo.ProfilePhotoViewModel")
    public abstract ViewModel binds(ProfilePhotoViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey on binds so the set entry points at the map entry.
      return "co.rallaro.onboarding.photo.ProfilePhotoViewModel";
    }
  }
}
