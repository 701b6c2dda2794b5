/*
 * Injects a LocalAuthenticationProvider into an existing KioskShareableBottomSheetFragment.
 * injectMembers takes one value from the stored Provider and passes it to the static
 * injectLocalAuthenticationProvider, which writes the fragment's field directly. The static setter
 * can also be called alone with a value already in hand.
 */
package co.rallaro.contextual.bottomsheet.kioskdetails;

import co.rallaro.common.core.LocalAuthenticationProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KioskShareableBottomSheetFragment_MembersInjector implements MembersInjector<KioskShareableBottomSheetFragment> {
  private final Provider<LocalAuthenticationProvider> localAuthenticationProvider;

  public KioskShareableBottomSheetFragment_MembersInjector(
      Provider<LocalAuthenticationProvider> localAuthenticationProvider) {
    this.localAuthenticationProvider = localAuthenticationProvider;
  }

  public static MembersInjector<KioskShareableBottomSheetFragment> create(
      Provider<LocalAuthenticationProvider> localAuthenticationProvider) {
    return new KioskShareableBottomSheetFragment_MembersInjector(localAuthenticationProvider);
  }

  @Override
  public void injectMembers(KioskShareableBottomSheetFragment instance) {
    // The provider is read on each call, so whether repeated injections share one object depends
    // on the provider's scope.
    injectLocalAuthenticationProvider(instance, localAuthenticationProvider.get());
  }

  public static void injectLocalAuthenticationProvider(
      KioskShareableBottomSheetFragment instance,
      LocalAuthenticationProvider localAuthenticationProvider) {
    // Direct field assignment, so the fragment's localAuthenticationProvider field must be
    // non-private and visible from this package.
    instance.localAuthenticationProvider = localAuthenticationProvider;
  }
}
