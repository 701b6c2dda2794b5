/*
 * Registers ExpressModeAlertViewModel for Hilt's view-model lookup using two Dagger modules.
 * BindsModule places the instance into a ViewModel map under its fully qualified class name, and
 * KeyModule contributes that identical name to a set of keys.
 */
package co.rallaro.alert.expressmode;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ExpressModeAlertViewModel_HiltModules {
  private ExpressModeAlertViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.rallaro.alert.expressmode.ExpressModeAlertViewModel")
    public abstract ViewModel binds(ExpressModeAlertViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept character-for-character equal to the StringKey above, because both modules refer to
      // the same entry.
      return "co.rallaro.alert.expressmode.ExpressModeAlertViewModel";
    }
  }
}
