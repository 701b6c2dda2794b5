/*
 * Dagger factory for the view model's key string. get and the static provide both delegate to
 * KeyModule.provide and fail if it returns null. create hands out one shared factory, created
 * lazily when InstanceHolder is first loaded.
 */
package co.rallaro.carousel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OnboardingCarouselViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OnboardingCarouselViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OnboardingCarouselViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final OnboardingCarouselViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OnboardingCarouselViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
