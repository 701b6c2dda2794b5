/*
 * Registers PassInvitationBottomSheetViewModel with Hilt's view model lookup. BindsModule puts the
 * view model into a map of ViewModel bindings keyed by its fully qualified class name. KeyModule
 * contributes that same name to a set of strings.
 */
package co.rallaro.passes.organization.bottomsheet;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PassInvitationBottomSheetViewModel_HiltModules {
  /**
   * The private constructor blocks instantiation, because only the nested module classes are meant
   * to be used.
   */
  private PassInvitationBottomSheetViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.rallaro.passes.organization.bottomsheet.PassInvitationBottomSheetViewModel")
    public abstract ViewModel binds(PassInvitationBottomSheetViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "co.rallaro.passes.organization.bottomsheet.PassInvitationBottomSheetViewModel";
    }
  }
}
