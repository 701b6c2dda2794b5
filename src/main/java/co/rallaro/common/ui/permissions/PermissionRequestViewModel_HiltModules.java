/*
 * Registers PermissionRequestViewModel with Hilt's view model support through two Dagger modules.
 * One adds the view model to a string-keyed map of ViewModel bindings, and the other adds the same
 * key string to a set.
 */
package co.rallaro.common.ui.permissions;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PermissionRequestViewModel_HiltModules {
  private PermissionRequestViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key must equal the string KeyModule contributes, or the map and the key set would
     * name different entries.
     */
    @Binds
    @IntoMap
    @StringKey("co.rallaro.common.ui.permissions.PermissionRequestViewModel")
    public abstract ViewModel binds(PermissionRequestViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "co.rallaro.common.ui.permissions.PermissionRequestViewModel";
    }
  }
}
