/*
 * Registers LimitedSupportCheckInViewModel with Hilt through two Dagger modules that must agree on
 * one key. BindsModule maps that class-name string to the view model as a ViewModel, and KeyModule
 * adds the same string to a set.
 */
package co.rallaro.contextual.alerts;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LimitedSupportCheckInViewModel_HiltModules {
  /**
   * Private constructors here and in both nested modules prevent instantiation, since the modules
   * only carry bindings.
   */
  private LimitedSupportCheckInViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.rallaro.contextual.alerts.LimitedSupportCheckInViewModel")
    public abstract ViewModel binds(LimitedSupportCheckInViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "co.rallaro.contextual.alerts.LimitedSupportCheckInViewModel";
    }
  }
}
