/*
 * Registers OrgPassBadgeViewModel with Hilt's view model lookup. BindsModule adds the view model
 * to a map of ViewModel bindings, keyed by its fully qualified class name. KeyModule adds that
 * same name to a set of strings.
 */
package co.rallaro.passes.organization.badge;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OrgPassBadgeViewModel_HiltModules {
  /**
   * The private constructor stops instantiation, because only the nested module classes are used.
   */
  private OrgPassBadgeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.rallaro.passes.organization.badge.OrgPassBadgeViewModel")
    public abstract ViewModel binds(OrgPassBadgeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "co.rallaro.passes.organization.badge.OrgPassBadgeViewModel";
    }
  }
}
