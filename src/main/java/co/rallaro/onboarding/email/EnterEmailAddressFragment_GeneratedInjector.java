/*
 * Declares the method through which EnterEmailAddressFragment receives its injected dependencies.
 */
package co.rallaro.onboarding.email;

public interface EnterEmailAddressFragment_GeneratedInjector {
  void injectEnterEmailAddressFragment(EnterEmailAddressFragment enterEmailAddressFragment);
}
