/*
 * Registers HealthPassSetupViewModel for lookup in two parts. KeyModule adds the class's fully
 * qualified name to a set of strings. BindsModule places the view model into a ViewModel map under
 * that same string.
 */
package co.rallaro.pass.health.setup;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HealthPassSetupViewModel_HiltModules {
  private HealthPassSetupViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "co.rallaro.pass.health.setup.HealthPassSetupViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key repeats the string that KeyModule returns, so the set entry and the map entry
     * name the same view model.
     */
    @Binds
    @IntoMap
    @StringKey("co.rallaro.pass.health.setup.HealthPassSetupViewModel")
    public abstract ViewModel binds(HealthPassSetupViewModel vm);
  }
}
