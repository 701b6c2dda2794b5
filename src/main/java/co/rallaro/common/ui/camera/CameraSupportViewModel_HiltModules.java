/*
 * Registers CameraSupportViewModel for Hilt view model lookup. BindsModule puts the instance into
 * a ViewModel map keyed by its fully qualified class name, and KeyModule adds that same name to a
 * set of strings.
 */
package co.rallaro.common.ui.camera;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CameraSupportViewModel_HiltModules {
  private CameraSupportViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key is the same literal class name that KeyModule.provide returns.
     */
    @Binds
    @IntoMap
    @StringKey("co.rallaro.common.ui.camera.CameraSupportViewModel")
    public abstract ViewModel binds(CameraSupportViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "co.rallaro.common.ui.camera.CameraSupportViewModel";
    }
  }
}
