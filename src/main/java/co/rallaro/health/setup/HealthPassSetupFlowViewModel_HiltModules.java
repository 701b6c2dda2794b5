/*
 * Registers HealthPassSetupFlowViewModel with Hilt in two matching ways: BindsModule places the
 * view model into a map of ViewModel objects under its class-name string, and KeyModule adds that
 * same string to a set of keys.
 */
package co.rallaro.health.setup;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HealthPassSetupFlowViewModel_HiltModules {
  /**
   * The private constructor leaves this class as a namespace for the two nested modules only.
   */
  private HealthPassSetupFlowViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey text equals the string KeyModule returns; if either changes alone, the map
     * entry and the key set no longer agree.
     */
    @Binds
    @IntoMap
    @StringKey("co.rallaro.health.setup.HealthPassSetupFlowViewModel")
    public abstract ViewModel binds(HealthPassSetupFlowViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "co.rallaro.health.setup.HealthPassSetupFlowViewModel";
    }
  }
}
