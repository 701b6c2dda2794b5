/*
 * Registers AlertableViewModel for Hilt's view-model lookup. BindsModule binds the instance into a
 * ViewModel map under its fully qualified class name, and KeyModule contributes that same name to
 * a set of strings.
 */
package co.rallaro.alert;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AlertableViewModel_HiltModules {
  private AlertableViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.rallaro.alert.AlertableViewModel")
    public abstract ViewModel binds(AlertableViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to match the StringKey on BindsModule exactly, since both modules describe the same
      // entry.
      return "co.rallaro.alert.AlertableViewModel";
    }
  }
}
