/*
 * Registers ColorTestResultViewModel for ViewModel lookup through two Dagger modules. KeyModule
 * adds the class name to a set of strings, and BindsModule puts the ViewModel into a map keyed by
 * that same name.
 */
package co.rallaro.health.testResult.external;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ColorTestResultViewModel_HiltModules {
  private ColorTestResultViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "co.rallaro.health.testResult.external.ColorTestResultViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must equal the string KeyModule returns, or the set entry and the map entry no
     * longer line up.
     */
    @Binds
    @IntoMap
    @StringKey("co.rallaro.health.testResult.external.ColorTestResultViewModel")
    public abstract ViewModel binds(ColorTestResultViewModel colorTestResultViewModel);
  }
}
