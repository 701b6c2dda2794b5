/*
 * Declares the method through which VerifyEmailFragment receives its injected dependencies.
 */
package co.rallaro.onboarding.code;

public interface VerifyEmailFragment_GeneratedInjector {
  void injectVerifyEmailFragment(VerifyEmailFragment verifyEmailFragment);
}
