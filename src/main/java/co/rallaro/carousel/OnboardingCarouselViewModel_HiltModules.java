/*
 * Adds OnboardingCarouselViewModel to two Dagger multibindings. BindsModule puts it into a map of
 * ViewModel keyed by its class-name string, and KeyModule adds that same string to a set of keys.
 */
package co.rallaro.carousel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OnboardingCarouselViewModel_HiltModules {
  private OnboardingCarouselViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.rallaro.carousel.OnboardingCarouselViewModel")
    public abstract ViewModel binds(OnboardingCarouselViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey above so that this set entry matches the map key.
      return "co.rallaro.carousel.OnboardingCarouselViewModel";
    }
  }
}
