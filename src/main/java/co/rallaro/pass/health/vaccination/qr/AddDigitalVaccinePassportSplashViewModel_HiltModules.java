/*
 * Registers AddDigitalVaccinePassportSplashViewModel for lookup. KeyModule contributes the class's
 * fully qualified name to a string set. BindsModule puts the view model into a ViewModel map under
 * that same string.
 */
package co.rallaro.pass.health.vaccination.qr;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AddDigitalVaccinePassportSplashViewModel_HiltModules {
  private AddDigitalVaccinePassportSplashViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "co.rallaro.pass.health.vaccination.qr.AddDigitalVaccinePassportSplashViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey literal duplicates the KeyModule string, so the two must change together for
     * the set entry to name this map entry.
     */
    @Binds
    @IntoMap
    @StringKey("co.rallaro.pass.health.vaccination.qr.AddDigitalVaccinePassportSplashViewModel")
    public abstract ViewModel binds(AddDigitalVaccinePassportSplashViewModel vm);
  }
}
