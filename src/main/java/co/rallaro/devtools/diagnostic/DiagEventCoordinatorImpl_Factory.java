/*
 * Builds DiagEventCoordinatorImpl objects for Dagger from a ProxySDKClient provider. The get
 * method resolves the client and wraps it via newInstance, creating a fresh coordinator on every
 * call.
 */
package co.rallaro.devtools.diagnostic;

import co.rallaro.sdkclient.ProxySDKClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiagEventCoordinatorImpl_Factory implements Factory<DiagEventCoordinatorImpl> {
  private final Provider<ProxySDKClient> proxySDKClientProvider;

  public DiagEventCoordinatorImpl_Factory(Provider<ProxySDKClient> proxySDKClientProvider) {
    this.proxySDKClientProvider = proxySDKClientProvider;
  }

  @Override
  public DiagEventCoordinatorImpl get() {
    // The client is fetched at call time, so any scoping of ProxySDKClient is decided by its
    // provider, not here.
    return newInstance(proxySDKClientProvider.get());
  }

  public static DiagEventCoordinatorImpl_Factory create(
      Provider<ProxySDKClient> proxySDKClientProvider) {
    return new DiagEventCoordinatorImpl_Factory(proxySDKClientProvider);
  }

  public static DiagEventCoordinatorImpl newInstance(ProxySDKClient proxySDKClient) {
    return new DiagEventCoordinatorImpl(proxySDKClient);
  }
}
