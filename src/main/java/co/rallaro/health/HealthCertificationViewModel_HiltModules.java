/*
 * Registers HealthCertificationViewModel for lookup by its class name string. BindsModule puts the
 * instance into a ViewModel map under that key, and KeyModule adds the same string to a set of
 * known keys.
 */
package co.rallaro.health;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HealthCertificationViewModel_HiltModules {
  private HealthCertificationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.rallaro.health.HealthCertificationViewModel")
    public abstract ViewModel binds(HealthCertificationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "co.rallaro.health.HealthCertificationViewModel";
    }
  }
}
