/*
 * Registers SelfReportSurveyViewModel for view-model lookup. BindsModule puts the injected
 * instance into the unqualified view-model map under its class name, and KeyModule adds that name
 * to the unqualified key set.
 */
package co.rallaro.health.healthScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SelfReportSurveyViewModel_HiltModules {
  private SelfReportSurveyViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must match the KeyModule string, the full class name of SelfReportSurveyViewModel; change
     * both together.
     */
    @Binds
    @IntoMap
    @StringKey("co.rallaro.health.healthScreen.SelfReportSurveyViewModel")
    public abstract ViewModel binds(SelfReportSurveyViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // The key string for this view model; it appears only in the key set, while the map entry
      // comes from BindsModule.
      return "co.rallaro.health.healthScreen.SelfReportSurveyViewModel";
    }
  }
}
