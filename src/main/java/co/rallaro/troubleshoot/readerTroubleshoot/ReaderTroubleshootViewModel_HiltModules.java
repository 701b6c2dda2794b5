/*
 * Registers ReaderTroubleshootViewModel with Dagger multibindings in two parts. BindsModule puts
 * the view model into a map of ViewModel keyed by its fully qualified class name, and KeyModule
 * adds that same name to a set of strings.
 */
package co.rallaro.troubleshoot.readerTroubleshoot;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ReaderTroubleshootViewModel_HiltModules {
  private ReaderTroubleshootViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must match the string returned by KeyModule.provide exactly.
     */
    @Binds
    @IntoMap
    @StringKey("co.rallaro.troubleshoot.readerTroubleshoot.ReaderTroubleshootViewModel")
    public abstract ViewModel binds(ReaderTroubleshootViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "co.rallaro.troubleshoot.readerTroubleshoot.ReaderTroubleshootViewModel";
    }
  }
}
