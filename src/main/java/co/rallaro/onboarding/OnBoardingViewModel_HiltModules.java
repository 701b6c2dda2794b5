/*
 * Registers OnBoardingViewModel with Dagger multibindings: BindsModule puts it into a ViewModel
 * map under its class name, and KeyModule adds that same name to a string set.
 */
package co.rallaro.onboarding;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OnBoardingViewModel_HiltModules {
  private OnBoardingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.rallaro.onboarding.OnBoardingViewModel")
    public abstract ViewModel binds(OnBoardingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Has to match the StringKey in BindsModule character for character.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "co.rallaro.onboarding.OnBoardingViewModel";
    }
  }
}
