/*
 * Registers ConfirmPendingQrCertificateViewModel for lookup. KeyModule contributes its fully
 * qualified class name to a string set. BindsModule places the view model into a ViewModel map
 * under the identical string.
 */
package co.rallaro.pass.health.vaccination.qr;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ConfirmPendingQrCertificateViewModel_HiltModules {
  private ConfirmPendingQrCertificateViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "co.rallaro.pass.health.vaccination.qr.ConfirmPendingQrCertificateViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This literal must match the KeyModule string exactly, or the set entry and the map entry
     * would name different keys.
     */
    @Binds
    @IntoMap
    @StringKey("co.rallaro.pass.health.vaccination.qr.ConfirmPendingQrCertificateViewModel")
    public abstract ViewModel binds(ConfirmPendingQrCertificateViewModel vm);
  }
}
