package co.rallaro.di;

import androidx.lifecycle.ViewModel;

import co.rallaro.health.HealthCertificationViewModel_HiltModules;
import co.rallaro.health.HealthStatusSubscriberViewModel_HiltModules;
import co.rallaro.health.alerts.HealthPassPendingViewModel_HiltModules;
import co.rallaro.health.alerts.HealthPassProcessingCompletedViewModel_HiltModules;
import co.rallaro.health.alerts.HealthPassProcessingFailedViewModel_HiltModules;
import co.rallaro.health.testResult.external.ColorTestResultViewModel_HiltModules;
import co.rallaro.health.certify.HealthPassIdCertifiedViewModel;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ElementsIntoSet;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * The checked-in *_HiltModules bind each view model and its key without Hilt's qualifiers, while
 * HiltViewModelFactory asks for the qualified key set and view-model map. These two modules hand the
 * unqualified bindings on to the qualified ones. They also bring in the view models whose modules the
 * checked-in component leaves out, and HealthPassIdCertifiedViewModel, which has none.
 */
public final class HiltViewModelMapBridge {
  private HiltViewModelMapBridge() {
  }

  /** In ActivityRetainedC, beside the KeyModules. */
  @Module(includes = {
    HealthCertificationViewModel_HiltModules.KeyModule.class,
    HealthStatusSubscriberViewModel_HiltModules.KeyModule.class,
    HealthPassPendingViewModel_HiltModules.KeyModule.class,
    HealthPassProcessingCompletedViewModel_HiltModules.KeyModule.class,
    HealthPassProcessingFailedViewModel_HiltModules.KeyModule.class,
    ColorTestResultViewModel_HiltModules.KeyModule.class
  })
  public static final class KeySetModule {
    private KeySetModule() {
    }

    @Provides
    @ElementsIntoSet
    @HiltViewModelMap.KeySet
    public static Set<String> keys(Set<String> keys) {
      return keys;
    }

    @Provides
    @IntoSet
    public static String healthPassIdCertified() {
      return "co.rallaro.health.certify.HealthPassIdCertifiedViewModel";
    }
  }

  /** In ViewModelC, in place of Hilt's own declaration of the qualified map. */
  @Module(includes = {
    HealthCertificationViewModel_HiltModules.BindsModule.class,
    HealthStatusSubscriberViewModel_HiltModules.BindsModule.class,
    HealthPassPendingViewModel_HiltModules.BindsModule.class,
    HealthPassProcessingCompletedViewModel_HiltModules.BindsModule.class,
    HealthPassProcessingFailedViewModel_HiltModules.BindsModule.class,
    ColorTestResultViewModel_HiltModules.BindsModule.class
  })
  public static final class MapModule {
    private MapModule() {
    }

    @Provides
    @HiltViewModelMap
    public static Map<String, Provider<ViewModel>> viewModels(Map<String, Provider<ViewModel>> viewModels) {
      return viewModels;
    }

    @Provides
    @IntoMap
    @StringKey("co.rallaro.health.certify.HealthPassIdCertifiedViewModel")
    public static ViewModel healthPassIdCertified(HealthPassIdCertifiedViewModel viewModel) {
      return viewModel;
    }
  }
}
