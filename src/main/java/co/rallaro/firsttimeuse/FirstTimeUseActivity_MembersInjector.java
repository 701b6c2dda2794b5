/*
 * Fills the proxyAppPreferences field of an already-constructed FirstTimeUseActivity instead of
 * using its constructor. injectMembers takes one value from the provider and hands it to the
 * static injectProxyAppPreferences, which assigns the field directly. That field therefore has to
 * stay visible from this package.
 */
package co.rallaro.firsttimeuse;

import co.rallaro.core.ProxyAppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirstTimeUseActivity_MembersInjector implements MembersInjector<FirstTimeUseActivity> {
  private final Provider<ProxyAppPreferences> proxyAppPreferencesProvider;

  public FirstTimeUseActivity_MembersInjector(
      Provider<ProxyAppPreferences> proxyAppPreferencesProvider) {
    this.proxyAppPreferencesProvider = proxyAppPreferencesProvider;
  }

  public static MembersInjector<FirstTimeUseActivity> create(
      Provider<ProxyAppPreferences> proxyAppPreferencesProvider) {
    return new FirstTimeUseActivity_MembersInjector(proxyAppPreferencesProvider);
  }

  @Override
  public void injectMembers(FirstTimeUseActivity instance) {
    injectProxyAppPreferences(instance, proxyAppPreferencesProvider.get());
  }

  public static void injectProxyAppPreferences(FirstTimeUseActivity instance,
      ProxyAppPreferences proxyAppPreferences) {
    instance.proxyAppPreferences = proxyAppPreferences;
  }
}
