/*
 * Registers FirstTimeUseViewModel with the view model multibindings: BindsModule adds it to a
 * String-keyed map of ViewModel, and KeyModule adds the same class name to a String set.
 */
package co.rallaro.firsttimeuse;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FirstTimeUseViewModel_HiltModules {
  private FirstTimeUseViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key is the same text that KeyModule.provide returns.
     */
    @Binds
    @IntoMap
    @StringKey("co.rallaro.firsttimeuse.FirstTimeUseViewModel")
    public abstract ViewModel binds(FirstTimeUseViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "co.rallaro.firsttimeuse.FirstTimeUseViewModel";
    }
  }
}
