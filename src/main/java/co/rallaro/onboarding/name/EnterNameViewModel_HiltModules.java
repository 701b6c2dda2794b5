/*
 * Registers EnterNameViewModel with Dagger under its fully qualified class name. BindsModule binds
 * it into a String-keyed ViewModel map, and KeyModule adds the same name to a String set.
 */
package co.rallaro.onboarding.name;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EnterNameViewModel_HiltModules {
  private EnterNameViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.rallaro.onboarding.name.EnterNameViewModel")
    public abstract ViewModel binds(EnterNameViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to equal the StringKey on binds, because the set entry names the map entry.
      return "co.rallaro.onboarding.name.EnterNameViewModel";
    }
  }
}
