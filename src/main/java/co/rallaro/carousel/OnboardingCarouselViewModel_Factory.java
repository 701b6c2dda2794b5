/*
 * Builds OnboardingCarouselViewModel instances for Dagger. The four providers are stored at
 * construction, and each get() asks every provider for a value and passes the four values to
 * newInstance. create is the static entry the component uses to wire the providers. newInstance
 * lets a caller that already holds the dependencies skip the providers.
 */
package co.rallaro.carousel;

import co.rallaro.common.core.DispatcherProvider;
import co.rallaro.core.onboarding.OnboardingCarouselRepository;
import co.rallaro.core.user.UserRepository;
import co.rallaro.pxfeatureflags.core.FeatureFlagConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingCarouselViewModel_Factory implements Factory<OnboardingCarouselViewModel> {
  private final Provider<OnboardingCarouselRepository> onboardingCarouselRepositoryProvider;

  private final Provider<FeatureFlagConfigRepository> featureFlagConfigRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public OnboardingCarouselViewModel_Factory(
      Provider<OnboardingCarouselRepository> onboardingCarouselRepositoryProvider,
      Provider<FeatureFlagConfigRepository> featureFlagConfigRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.onboardingCarouselRepositoryProvider = onboardingCarouselRepositoryProvider;
    this.featureFlagConfigRepositoryProvider = featureFlagConfigRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public OnboardingCarouselViewModel get() {
    // Providers are read on each call, not once at construction, so each provider's own scoping
    // decides whether a dependency is shared. Every call still constructs a new view model.
    return newInstance(onboardingCarouselRepositoryProvider.get(), featureFlagConfigRepositoryProvider.get(), userRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static OnboardingCarouselViewModel_Factory create(
      Provider<OnboardingCarouselRepository> onboardingCarouselRepositoryProvider,
      Provider<FeatureFlagConfigRepository> featureFlagConfigRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new OnboardingCarouselViewModel_Factory(onboardingCarouselRepositoryProvider, featureFlagConfigRepositoryProvider, userRepositoryProvider, dispatcherProvider);
  }

  /**
   * Argument order must match the OnboardingCarouselViewModel constructor, and get() forwards
   * provider values in this same order.
   */
  public static OnboardingCarouselViewModel newInstance(
      OnboardingCarouselRepository onboardingCarouselRepository,
      FeatureFlagConfigRepository featureFlagConfigRepository, UserRepository userRepository,
      DispatcherProvider dispatcherProvider) {
    return new OnboardingCarouselViewModel(onboardingCarouselRepository, featureFlagConfigRepository, userRepository, dispatcherProvider);
  }
}
