/*
 * Registers SettingsViewModel in two Dagger multibindings. BindsModule puts the view model into a
 * map of ViewModel keyed by the string in @StringKey. KeyModule adds a string to a set of strings.
 * The key string and the set entry are the same literal, the view model's fully qualified class
 * name, which ties the two entries together.
 */
package co.rallaro.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SettingsViewModel_HiltModules {
  private SettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.rallaro.settings.SettingsViewModel")
    public abstract ViewModel binds(SettingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "co.rallaro.settings.SettingsViewModel";
    }
  }
}
