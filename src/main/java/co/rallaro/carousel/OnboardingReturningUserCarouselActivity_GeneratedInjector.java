/*
 * Declares the hook the dependency injection component uses to inject the fields of
 * OnboardingReturningUserCarouselActivity.
 */
package co.rallaro.carousel;

public interface OnboardingReturningUserCarouselActivity_GeneratedInjector {
  void injectOnboardingReturningUserCarouselActivity(
      OnboardingReturningUserCarouselActivity onboardingReturningUserCarouselActivity);
}
