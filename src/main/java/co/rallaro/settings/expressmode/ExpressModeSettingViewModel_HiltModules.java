/*
 * Registers ExpressModeSettingViewModel in two Dagger multibindings. BindsModule adds the view
 * model to a string-keyed map of ViewModel. KeyModule adds a string to a set of strings. Both use
 * the same literal, the class's fully qualified name, so the set entry matches the map key.
 */
package co.rallaro.settings.expressmode;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ExpressModeSettingViewModel_HiltModules {
  private ExpressModeSettingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.rallaro.settings.expressmode.ExpressModeSettingViewModel")
    public abstract ViewModel binds(ExpressModeSettingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "co.rallaro.settings.expressmode.ExpressModeSettingViewModel";
    }
  }
}
