/*
 * Registers MobileIdImageViewerViewModel for Hilt. BindsModule puts it into a String-keyed map of
 * ViewModel bindings, and KeyModule adds the same key string to a set.
 */
package co.rallaro.pxmobileid.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MobileIdImageViewerViewModel_HiltModules {
  /**
   * The outer class only holds the two nested modules and cannot be instantiated.
   */
  private MobileIdImageViewerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this key identical to the string KeyModule.provide returns; both are the class's fully
     * qualified name.
     */
    @Binds
    @IntoMap
    @StringKey("co.rallaro.pxmobileid.ui.MobileIdImageViewerViewModel")
    public abstract ViewModel binds(MobileIdImageViewerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "co.rallaro.pxmobileid.ui.MobileIdImageViewerViewModel";
    }
  }
}
