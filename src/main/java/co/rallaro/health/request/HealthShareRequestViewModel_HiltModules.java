/*
 * Adds HealthShareRequestViewModel to a set of String keys through KeyModule and to a String-keyed
 * map of ViewModel bindings through BindsModule. Both modules use the same literal.
 */
package co.rallaro.health.request;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Modules that register {@link HealthShareRequestViewModel} under its class name.
 */
public final class HealthShareRequestViewModel_HiltModules {
  private HealthShareRequestViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the StringKey on binds, or the set entry and the map key will
      // differ.
      return "co.rallaro.health.request.HealthShareRequestViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.rallaro.health.request.HealthShareRequestViewModel")
    public abstract ViewModel binds(HealthShareRequestViewModel viewmodel);
  }
}
