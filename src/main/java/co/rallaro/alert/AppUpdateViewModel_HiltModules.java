/*
 * Registers AppUpdateViewModel with Hilt through two Dagger modules. BindsModule maps the class
 * name to the view model inside a ViewModel multibinding map, and KeyModule adds the same name to
 * a string set.
 */
package co.rallaro.alert;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AppUpdateViewModel_HiltModules {
  private AppUpdateViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.rallaro.alert.AppUpdateViewModel")
    public abstract ViewModel binds(AppUpdateViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // The returned name must equal the StringKey used in BindsModule for the two entries to line
      // up.
      return "co.rallaro.alert.AppUpdateViewModel";
    }
  }
}
