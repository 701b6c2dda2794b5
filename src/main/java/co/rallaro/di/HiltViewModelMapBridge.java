package co.rallaro.di;

import androidx.lifecycle.ViewModel;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ElementsIntoSet;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * The checked-in *_HiltModules bind each view model and its key without Hilt's qualifiers, while
 * HiltViewModelFactory asks for the qualified key set and view-model map. These two modules hand the
 * unqualified bindings on to the qualified ones.
 */
public final class HiltViewModelMapBridge {
  private HiltViewModelMapBridge() {
  }

  /** In ActivityRetainedC, beside the KeyModules. */
  @Module
  public static final class KeySetModule {
    private KeySetModule() {
    }

    @Provides
    @ElementsIntoSet
    @HiltViewModelMap.KeySet
    public static Set<String> keys(Set<String> keys) {
      return keys;
    }
  }

  /** In ViewModelC, in place of Hilt's own declaration of the qualified map. */
  @Module
  public static final class MapModule {
    private MapModule() {
    }

    @Provides
    @HiltViewModelMap
    public static Map<String, Provider<ViewModel>> viewModels(Map<String, Provider<ViewModel>> viewModels) {
      return viewModels;
    }
  }
}
