/*
 * Fills the two injected fields of a MobileIDPassShowCaseActivity, the local authentication
 * provider and the Veriff client, from their Providers. injectMembers fetches and assigns them in
 * a fixed order, authentication first. Each assignment goes through a static setter that other
 * code can also call with instances it already holds.
 */
package co.rallaro.pxmobileid.ui;

import co.rallaro.common.core.LocalAuthenticationProvider;
import co.rallaro.pxmobileid.ui.veriff.VeriffClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MobileIDPassShowCaseActivity_MembersInjector implements MembersInjector<MobileIDPassShowCaseActivity> {
  private final Provider<LocalAuthenticationProvider> localAuthenticationProvider;

  private final Provider<VeriffClient> veriffClientProvider;

  public MobileIDPassShowCaseActivity_MembersInjector(
      Provider<LocalAuthenticationProvider> localAuthenticationProvider,
      Provider<VeriffClient> veriffClientProvider) {
    this.localAuthenticationProvider = localAuthenticationProvider;
    this.veriffClientProvider = veriffClientProvider;
  }

  public static MembersInjector<MobileIDPassShowCaseActivity> create(
      Provider<LocalAuthenticationProvider> localAuthenticationProvider,
      Provider<VeriffClient> veriffClientProvider) {
    return new MobileIDPassShowCaseActivity_MembersInjector(localAuthenticationProvider, veriffClientProvider);
  }

  @Override
  public void injectMembers(MobileIDPassShowCaseActivity instance) {
    // Each get() runs at injection time, in this order. If the authentication provider's get()
    // throws, the Veriff client is never assigned and the activity is left half-filled.
    injectLocalAuthenticationProvider(instance, localAuthenticationProvider.get());
    injectVeriffClient(instance, veriffClientProvider.get());
  }

  public static void injectLocalAuthenticationProvider(MobileIDPassShowCaseActivity instance,
      LocalAuthenticationProvider localAuthenticationProvider) {
    // Writes the field as given with no null check, so a null argument is stored as is.
    instance.localAuthenticationProvider = localAuthenticationProvider;
  }

  public static void injectVeriffClient(MobileIDPassShowCaseActivity instance,
      VeriffClient veriffClient) {
    instance.veriffClient = veriffClient;
  }
}
