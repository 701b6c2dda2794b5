/*
 * Registers HomeFragmentViewModel with Dagger multibindings under one string key, its fully
 * qualified class name; the outer class and both modules have private constructors.
 */
package co.rallaro.home.fragments;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeFragmentViewModel_HiltModules {
  private HomeFragmentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.rallaro.home.fragments.HomeFragmentViewModel")
    public abstract ViewModel binds(HomeFragmentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Must return exactly the StringKey used in BindsModule, or the key set and the view model map
     * disagree.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "co.rallaro.home.fragments.HomeFragmentViewModel";
    }
  }
}
