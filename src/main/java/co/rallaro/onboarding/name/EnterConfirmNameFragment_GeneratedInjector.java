/*
 * Declares one injection entry point that fills an EnterConfirmNameFragment.
 */
package co.rallaro.onboarding.name;

public interface EnterConfirmNameFragment_GeneratedInjector {
  void injectEnterConfirmNameFragment(EnterConfirmNameFragment enterConfirmNameFragment);
}
