/*
 * Declares the single method used to inject dependencies into an OnboardingActivity.
 */
package co.rallaro.onboarding;

public interface OnboardingActivity_GeneratedInjector {
  void injectOnboardingActivity(OnboardingActivity onboardingActivity);
}
