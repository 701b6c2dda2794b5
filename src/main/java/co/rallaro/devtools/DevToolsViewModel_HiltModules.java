/*
 * Registers DevToolsViewModel with Hilt's view model lookup. KeyModule adds the view model's fully
 * qualified class name to a string set, and BindsModule maps that same name to the view model in a
 * ViewModel map.
 */
package co.rallaro.devtools;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DevToolsViewModel_HiltModules {
  private DevToolsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "co.rallaro.devtools.DevToolsViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key string is identical to the one KeyModule.provide returns, so the set entry and
     * the map entry match.
     */
    @Binds
    @IntoMap
    @StringKey("co.rallaro.devtools.DevToolsViewModel")
    public abstract ViewModel binds(DevToolsViewModel vm);
  }
}
