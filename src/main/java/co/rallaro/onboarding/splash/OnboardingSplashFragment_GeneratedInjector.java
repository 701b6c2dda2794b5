/*
 * Declares the hook through which an OnboardingSplashFragment receives its injected dependencies.
 */
package co.rallaro.onboarding.splash;

public interface OnboardingSplashFragment_GeneratedInjector {
  void injectOnboardingSplashFragment(OnboardingSplashFragment onboardingSplashFragment);
}
