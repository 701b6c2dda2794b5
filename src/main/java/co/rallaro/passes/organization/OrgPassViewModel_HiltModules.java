/*
 * Registers OrgPassViewModel with Dagger multibindings. BindsModule puts it into a map of
 * ViewModel keyed by its class name, and KeyModule adds that same name to a set of strings.
 */
package co.rallaro.passes.organization;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OrgPassViewModel_HiltModules {
  private OrgPassViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.rallaro.passes.organization.OrgPassViewModel")
    public abstract ViewModel binds(OrgPassViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string is kept equal to the StringKey on BindsModule.binds, so both entries name the
      // same class.
      return "co.rallaro.passes.organization.OrgPassViewModel";
    }
  }
}
