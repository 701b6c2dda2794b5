/*
 * Registers QrCodeVideoReaderViewModel with Hilt's ViewModel support through two Dagger modules:
 * BindsModule adds the ViewModel to a map of ViewModel keyed by its fully qualified class name,
 * and KeyModule adds that same name to a set of strings.
 */
package co.rallaro.pass.health.vaccination.qr.scanning;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class QrCodeVideoReaderViewModel_HiltModules {
  private QrCodeVideoReaderViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey here must equal the string KeyModule returns, otherwise the key set and the
     * map would no longer line up.
     */
    @Binds
    @IntoMap
    @StringKey("co.rallaro.pass.health.vaccination.qr.scanning.QrCodeVideoReaderViewModel")
    public abstract ViewModel binds(QrCodeVideoReaderViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "co.rallaro.pass.health.vaccination.qr.scanning.QrCodeVideoReaderViewModel";
    }
  }
}
