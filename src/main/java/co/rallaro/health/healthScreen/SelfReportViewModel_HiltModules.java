/*
 * Registers SelfReportViewModel. BindsModule adds it to the unqualified view-model map under its
 * full class name. KeyModule contributes the same name to the unqualified key set, so the key set
 * and the map name it alike.
 */
package co.rallaro.health.healthScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SelfReportViewModel_HiltModules {
  private SelfReportViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must match the KeyModule string, the full class name of SelfReportViewModel; change
     * both together.
     */
    @Binds
    @IntoMap
    @StringKey("co.rallaro.health.healthScreen.SelfReportViewModel")
    public abstract ViewModel binds(SelfReportViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // A set entry, so adding this key a second time still leaves a single key.
      return "co.rallaro.health.healthScreen.SelfReportViewModel";
    }
  }
}
