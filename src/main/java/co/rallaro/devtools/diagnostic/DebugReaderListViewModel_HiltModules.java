/*
 * Registers DebugReaderListViewModel with Hilt's view model lookup. KeyModule adds the view
 * model's fully qualified class name to a string set, and BindsModule binds the view model into a
 * ViewModel map under that same name.
 */
package co.rallaro.devtools.diagnostic;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DebugReaderListViewModel_HiltModules {
  private DebugReaderListViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "co.rallaro.devtools.diagnostic.DebugReaderListViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.rallaro.devtools.diagnostic.DebugReaderListViewModel")
    public abstract ViewModel binds(DebugReaderListViewModel vm);
  }
}
