/*
 * Injects three fields of an existing HomeActivity: localAuthenticationProvider, veriffClient and
 * mobileIdNotification. injectMembers resolves each provider once per call and passes the value to
 * the static setter for that field; the setters assign directly, so each can also be called on its
 * own.
 */
package co.rallaro.home;

import co.rallaro.common.core.LocalAuthenticationProvider;
import co.rallaro.pxmobileid.ui.MobileIdNotification;
import co.rallaro.pxmobileid.ui.veriff.VeriffClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<LocalAuthenticationProvider> localAuthenticationProvider;

  private final Provider<VeriffClient> veriffClientProvider;

  private final Provider<MobileIdNotification> mobileIdNotificationProvider;

  public HomeActivity_MembersInjector(
      Provider<LocalAuthenticationProvider> localAuthenticationProvider,
      Provider<VeriffClient> veriffClientProvider,
      Provider<MobileIdNotification> mobileIdNotificationProvider) {
    this.localAuthenticationProvider = localAuthenticationProvider;
    this.veriffClientProvider = veriffClientProvider;
    this.mobileIdNotificationProvider = mobileIdNotificationProvider;
  }

  public static MembersInjector<HomeActivity> create(
      Provider<LocalAuthenticationProvider> localAuthenticationProvider,
      Provider<VeriffClient> veriffClientProvider,
      Provider<MobileIdNotification> mobileIdNotificationProvider) {
    return new HomeActivity_MembersInjector(localAuthenticationProvider, veriffClientProvider, mobileIdNotificationProvider);
  }

  /**
   * The activity has none of these fields set until this returns, so it must run before any code
   * of the activity reads them.
   */
  @Override
  public void injectMembers(HomeActivity instance) {
    injectLocalAuthenticationProvider(instance, localAuthenticationProvider.get());
    injectVeriffClient(instance, veriffClientProvider.get());
    injectMobileIdNotification(instance, mobileIdNotificationProvider.get());
  }

  public static void injectLocalAuthenticationProvider(HomeActivity instance,
      LocalAuthenticationProvider localAuthenticationProvider) {
    // Direct field access from this class needs the field to be non-private in HomeActivity, which
    // shares this package.
    instance.localAuthenticationProvider = localAuthenticationProvider;
  }

  public static void injectVeriffClient(HomeActivity instance, VeriffClient veriffClient) {
    instance.veriffClient = veriffClient;
  }

  public static void injectMobileIdNotification(HomeActivity instance,
      MobileIdNotification mobileIdNotification) {
    instance.mobileIdNotification = mobileIdNotification;
  }
}
