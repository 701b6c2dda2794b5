/*
 * Registers AddIdentifierViewModel in two Dagger multibindings. BindsModule adds the view model to
 * a string-keyed map of ViewModel. KeyModule adds a string to a set of strings. Both use the same
 * literal, the class's fully qualified name, which pairs the map entry with the set entry.
 */
package co.rallaro.settings.identifier;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AddIdentifierViewModel_HiltModules {
  private AddIdentifierViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.rallaro.settings.identifier.AddIdentifierViewModel")
    public abstract ViewModel binds(AddIdentifierViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "co.rallaro.settings.identifier.AddIdentifierViewModel";
    }
  }
}
