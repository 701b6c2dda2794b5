/*
 * Dagger Factory for ProxySDKLogClient, whose only dependency is a Context. get reads the stored
 * provider and passes the value to newInstance, so each call builds a separate log client.
 */
package co.rallaro.sdkclient.log;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProxySDKLogClient_Factory implements Factory<ProxySDKLogClient> {
  private final Provider<Context> contextProvider;

  public ProxySDKLogClient_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ProxySDKLogClient get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Only stores the provider; it is first read when get is called.
   */
  public static ProxySDKLogClient_Factory create(Provider<Context> contextProvider) {
    return new ProxySDKLogClient_Factory(contextProvider);
  }

  public static ProxySDKLogClient newInstance(Context context) {
    return new ProxySDKLogClient(context);
  }
}
