/*
 * Registers TestResultViewViewModel with Hilt. BindsModule adds the view model to a ViewModel map
 * keyed by its class-name string, and KeyModule puts the same string into a key set, so both must
 * keep matching text.
 */
package co.rallaro.health.testResult;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TestResultViewViewModel_HiltModules {
  private TestResultViewViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * A typo here or in KeyModule's string would leave the key set pointing at no map entry.
     */
    @Binds
    @IntoMap
    @StringKey("co.rallaro.health.testResult.TestResultViewViewModel")
    public abstract ViewModel binds(TestResultViewViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "co.rallaro.health.testResult.TestResultViewViewModel";
    }
  }
}
