/*
 * Registers GetHelpViewModel through two Dagger modules. One binds it into a string-keyed
 * ViewModel map, and the other adds the same key to a string set.
 */
package co.rallaro.troubleshoot.gethelp;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GetHelpViewModel_HiltModules {
  private GetHelpViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.rallaro.troubleshoot.gethelp.GetHelpViewModel")
    public abstract ViewModel binds(GetHelpViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Matches the map key in BindsModule, which is the view model's fully qualified class name.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "co.rallaro.troubleshoot.gethelp.GetHelpViewModel";
    }
  }
}
