/*
 * Contributes HealthPassViewModel to two multibound collections: KeyModule adds its name string to
 * a set, and BindsModule puts the instance into a ViewModel map under that same string.
 */
package co.rallaro.health.passActivity;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Modules that register {@link HealthPassViewModel} under its class name.
 */
public final class HealthPassViewModel_HiltModules {
  private HealthPassViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey on binds below character for character, or the set entry and the
      // map key stop lining up.
      return "co.rallaro.health.passActivity.HealthPassViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.rallaro.health.passActivity.HealthPassViewModel")
    public abstract ViewModel binds(HealthPassViewModel viewmodel);
  }
}
