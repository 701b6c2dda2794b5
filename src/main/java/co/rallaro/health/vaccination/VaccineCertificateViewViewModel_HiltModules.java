/*
 * Registers VaccineCertificateViewViewModel with Hilt through two Dagger modules: BindsModule adds
 * it to a ViewModel map keyed by its fully qualified class name, and KeyModule contributes that
 * same name to a string set.
 */
package co.rallaro.health.vaccination;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VaccineCertificateViewViewModel_HiltModules {
  private VaccineCertificateViewViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.rallaro.health.vaccination.VaccineCertificateViewViewModel")
    public abstract ViewModel binds(VaccineCertificateViewViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the @StringKey string in BindsModule, as both name the same view
      // model.
      return "co.rallaro.health.vaccination.VaccineCertificateViewViewModel";
    }
  }
}
