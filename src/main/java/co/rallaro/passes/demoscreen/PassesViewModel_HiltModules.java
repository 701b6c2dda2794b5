/*
 * Registers PassesViewModel with Dagger multibindings. BindsModule adds it to a map of ViewModel
 * keyed by its class name, and KeyModule adds the same name to a set of strings.
 */
package co.rallaro.passes.demoscreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PassesViewModel_HiltModules {
  private PassesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.rallaro.passes.demoscreen.PassesViewModel")
    public abstract ViewModel binds(PassesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string is kept equal to the StringKey on BindsModule.binds, so the set entry and the
      // map key name the same class.
      return "co.rallaro.passes.demoscreen.PassesViewModel";
    }
  }
}
