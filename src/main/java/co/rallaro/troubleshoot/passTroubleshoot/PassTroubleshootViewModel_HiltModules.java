/*
 * Holds two Dagger modules that register PassTroubleshootViewModel with Hilt. One binds the view
 * model into a ViewModel map under its class name, and the other adds that same name to a string
 * set.
 */
package co.rallaro.troubleshoot.passTroubleshoot;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PassTroubleshootViewModel_HiltModules {
  private PassTroubleshootViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key duplicates the string from KeyModule.provide, so renaming the class means
     * updating both literals.
     */
    @Binds
    @IntoMap
    @StringKey("co.rallaro.troubleshoot.passTroubleshoot.PassTroubleshootViewModel")
    public abstract ViewModel binds(PassTroubleshootViewModel vm);
  }

  /**
   * Contributes this view model's name to the string set that the other view model modules also
   * add to.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "co.rallaro.troubleshoot.passTroubleshoot.PassTroubleshootViewModel";
    }
  }
}
