/*
 * Holds two Dagger modules that register VaccineUploadFlowViewModel with Hilt. One binds the view
 * model into a ViewModel map under its class name, and the other adds that same name to a string
 * set.
 */
package co.rallaro.health.vaccination;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VaccineUploadFlowViewModel_HiltModules {
  private VaccineUploadFlowViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key repeats the string KeyModule.provide returns, so a rename must change both
     * places together.
     */
    @Binds
    @IntoMap
    @StringKey("co.rallaro.health.vaccination.VaccineUploadFlowViewModel")
    public abstract ViewModel binds(VaccineUploadFlowViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "co.rallaro.health.vaccination.VaccineUploadFlowViewModel";
    }
  }
}
