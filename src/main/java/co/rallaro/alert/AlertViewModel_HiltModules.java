/*
 * Registers AlertViewModel with Hilt's view-model lookup through two Dagger modules: BindsModule
 * places the instance in a map keyed by its class name, and KeyModule adds that same name to a set
 * of keys.
 */
package co.rallaro.alert;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AlertViewModel_HiltModules {
  private AlertViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.rallaro.alert.AlertViewModel")
    public abstract ViewModel binds(AlertViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the StringKey in BindsModule so the key set and the map agree.
      return "co.rallaro.alert.AlertViewModel";
    }
  }
}
