package co.rallaro.settings.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UpdatePhotoViewModel_HiltModules {
  private UpdatePhotoViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key must match, character for character, the string KeyModule provides. Hilt pairs
     * them by class name, so renaming the view model means changing both.
     */
    @Binds
    @IntoMap
    @StringKey("co.rallaro.settings.profile.UpdatePhotoViewModel")
    public abstract ViewModel binds(UpdatePhotoViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the StringKey on BindsModule.binds.
      return "co.rallaro.settings.profile.UpdatePhotoViewModel";
    }
  }
}
