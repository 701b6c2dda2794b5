/*
 * Registers VaccineUploadFlowViewModel for lookup in two parts. KeyModule adds the class's fully
 * qualified name to a set of strings. BindsModule enters the view model into a ViewModel map keyed
 * by that same string.
 */
package co.rallaro.pass.health.vaccination;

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
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "co.rallaro.pass.health.vaccination.VaccineUploadFlowViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key matches the string from KeyModule, so renaming or moving the class means
     * updating both literals together.
     */
    @Binds
    @IntoMap
    @StringKey("co.rallaro.pass.health.vaccination.VaccineUploadFlowViewModel")
    public abstract ViewModel binds(VaccineUploadFlowViewModel vm);
  }
}
