/*
 * Registers HealthQrShareViewModel with Hilt through two Dagger modules: one binds it into a
 * ViewModel map, the other adds its key to a string set.
 */
package co.rallaro.qr;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HealthQrShareViewModel_HiltModules {
  private HealthQrShareViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key and the string returned by KeyModule.provide() are identical; changing one
     * alone separates the map entry from its set entry.
     */
    @Binds
    @IntoMap
    @StringKey("co.rallaro.qr.HealthQrShareViewModel")
    public abstract ViewModel binds(HealthQrShareViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "co.rallaro.qr.HealthQrShareViewModel";
    }
  }
}
