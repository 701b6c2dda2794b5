/*
 * Registers BluetoothEnablementViewModel with Dagger multibindings in two ways: BindsModule puts
 * the view model into a String-keyed map of ViewModel, and KeyModule adds the same class-name
 * string to a set of strings.
 */
package co.rallaro.onboarding.bluetooth;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BluetoothEnablementViewModel_HiltModules {
  private BluetoothEnablementViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.rallaro.onboarding.bluetooth.BluetoothEnablementViewModel")
    public abstract ViewModel binds(BluetoothEnablementViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Identical to the StringKey on binds, so the set entry and the map entry name the same
      // class.
      return "co.rallaro.onboarding.bluetooth.BluetoothEnablementViewModel";
    }
  }
}
