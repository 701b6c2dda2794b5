/*
 * Registers DisplayDigitalVaccinePassportViewModel with Hilt through two Dagger modules that use
 * the same fully qualified class name string. BindsModule places the view model in a map of
 * ViewModel bindings under that string key. KeyModule adds the identical string to a set of keys.
 */
package co.rallaro.pass.health.vaccination.qr;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DisplayDigitalVaccinePassportViewModel_HiltModules {
  private DisplayDigitalVaccinePassportViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.rallaro.pass.health.vaccination.qr.DisplayDigitalVaccinePassportViewModel")
    public abstract ViewModel binds(DisplayDigitalVaccinePassportViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "co.rallaro.pass.health.vaccination.qr.DisplayDigitalVaccinePassportViewModel";
    }
  }
}
