/*
 * Dagger Factory that builds ProxySDKClient from three providers, for the Context, the Settings
 * and the Ble. get pulls one value from each provider on every call and passes them in constructor
 * order to newInstance, which constructs a new client.
 */
package co.rallaro.sdkclient;

import android.content.Context;

import co.rallaro.sdkclient.ble.Ble;
import co.rallaro.sdkclient.settings.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProxySDKClient_Factory implements Factory<ProxySDKClient> {
  private final Provider<Context> contextProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<Ble> bleProvider;

  public ProxySDKClient_Factory(Provider<Context> contextProvider,
      Provider<Settings> settingsProvider, Provider<Ble> bleProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.bleProvider = bleProvider;
  }

  @Override
  public ProxySDKClient get() {
    // Each call asks the providers again and builds a fresh client, so whether dependencies are
    // shared depends on the providers passed in.
    return newInstance(contextProvider.get(), settingsProvider.get(), bleProvider.get());
  }

  public static ProxySDKClient_Factory create(Provider<Context> contextProvider,
      Provider<Settings> settingsProvider, Provider<Ble> bleProvider) {
    return new ProxySDKClient_Factory(contextProvider, settingsProvider, bleProvider);
  }

  /**
   * The arguments go straight to the constructor, so their order must match ProxySDKClient's
   * constructor.
   */
  public static ProxySDKClient newInstance(Context context, Settings settings, Ble ble) {
    return new ProxySDKClient(context, settings, ble);
  }
}
