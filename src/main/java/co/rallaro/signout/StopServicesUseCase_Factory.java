/*
 * Creates StopServicesUseCase objects for Dagger from the ProxySDKClient supplied through a
 * Provider. create stores the provider, and get fetches the client on each call and passes it to
 * newInstance, which invokes the constructor.
 */
package co.rallaro.signout;

import co.rallaro.sdkclient.ProxySDKClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StopServicesUseCase_Factory implements Factory<StopServicesUseCase> {
  private final Provider<ProxySDKClient> proxySDKClientProvider;

  public StopServicesUseCase_Factory(Provider<ProxySDKClient> proxySDKClientProvider) {
    this.proxySDKClientProvider = proxySDKClientProvider;
  }

  @Override
  public StopServicesUseCase get() {
    // The client is fetched on every call, so each get yields a separate use case object that
    // wraps whatever client the provider returns.
    return newInstance(proxySDKClientProvider.get());
  }

  public static StopServicesUseCase_Factory create(
      Provider<ProxySDKClient> proxySDKClientProvider) {
    return new StopServicesUseCase_Factory(proxySDKClientProvider);
  }

  public static StopServicesUseCase newInstance(ProxySDKClient proxySDKClient) {
    return new StopServicesUseCase(proxySDKClient);
  }
}
