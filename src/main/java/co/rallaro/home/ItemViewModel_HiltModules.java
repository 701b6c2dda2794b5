/*
 * Registers ItemViewModel with Hilt: BindsModule maps it as a ViewModel under its fully qualified
 * class name and KeyModule adds the same name to a string set.
 */
package co.rallaro.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ItemViewModel_HiltModules {
  private ItemViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.rallaro.home.ItemViewModel")
    public abstract ViewModel binds(ItemViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the @StringKey in BindsModule, character for character.
      return "co.rallaro.home.ItemViewModel";
    }
  }
}
