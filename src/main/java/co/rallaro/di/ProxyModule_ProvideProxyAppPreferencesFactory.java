/*
 * Provides ProxyAppPreferences built from a Context: get() resolves the Context and passes it
 * through the static provide method to ProxyModule.INSTANCE, which must return a non-null value.
 */
package co.rallaro.di;

import android.content.Context;

import co.rallaro.core.ProxyAppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProxyModule_ProvideProxyAppPreferencesFactory implements Factory<ProxyAppPreferences> {
  private final Provider<Context> contextProvider;

  /**
   * Only stores the provider.
   */
  public ProxyModule_ProvideProxyAppPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ProxyAppPreferences get() {
    return provideProxyAppPreferences(contextProvider.get());
  }

  public static ProxyModule_ProvideProxyAppPreferencesFactory create(
      Provider<Context> contextProvider) {
    return new ProxyModule_ProvideProxyAppPreferencesFactory(contextProvider);
  }

  public static ProxyAppPreferences provideProxyAppPreferences(Context context) {
    // checkNotNullFromProvides throws on null, so ProxyAppPreferences references obtained along
    // this path are never null.
    return Preconditions.checkNotNullFromProvides(ProxyModule.INSTANCE.provideProxyAppPreferences(context));
  }
}
