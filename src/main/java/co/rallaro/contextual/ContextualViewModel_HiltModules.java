/*
 * Adds ContextualViewModel to Hilt's view model support with two Dagger modules. BindsModule puts
 * it into the string-keyed ViewModel map, and KeyModule contributes the same class-name string to
 * the key set.
 */
package co.rallaro.contextual;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ContextualViewModel_HiltModules {
  private ContextualViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds only exposes ContextualViewModel as ViewModel, so no instance is created here.
     */
    @Binds
    @IntoMap
    @StringKey("co.rallaro.contextual.ContextualViewModel")
    public abstract ViewModel binds(ContextualViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "co.rallaro.contextual.ContextualViewModel";
    }
  }
}
