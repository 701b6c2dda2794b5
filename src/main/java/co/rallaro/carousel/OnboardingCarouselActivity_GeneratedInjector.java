/*
 * Declares the single method the dependency injection component calls to fill the fields of an
 * OnboardingCarouselActivity.
 */
package co.rallaro.carousel;

public interface OnboardingCarouselActivity_GeneratedInjector {
  void injectOnboardingCarouselActivity(OnboardingCarouselActivity onboardingCarouselActivity);
}
