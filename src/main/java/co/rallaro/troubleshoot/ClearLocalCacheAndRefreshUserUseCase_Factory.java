/*
 * Supplies ClearLocalCacheAndRefreshUserUseCase instances for Dagger from providers of an Android
 * Context, a ProxySDKClient and the passes repository. get resolves the three providers and
 * forwards their values to newInstance. Within this factory, newInstance is the only place that
 * calls the use case constructor.
 */
package co.rallaro.troubleshoot;

import android.content.Context;

import co.rallaro.passes.core.PassesRepository;
import co.rallaro.sdkclient.ProxySDKClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClearLocalCacheAndRefreshUserUseCase_Factory implements Factory<ClearLocalCacheAndRefreshUserUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<ProxySDKClient> proxySDKClientProvider;

  private final Provider<PassesRepository> passesRepositoryProvider;

  public ClearLocalCacheAndRefreshUserUseCase_Factory(Provider<Context> contextProvider,
      Provider<ProxySDKClient> proxySDKClientProvider,
      Provider<PassesRepository> passesRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.proxySDKClientProvider = proxySDKClientProvider;
    this.passesRepositoryProvider = passesRepositoryProvider;
  }

  /**
   * Each call builds a new use case. The Context it receives is whatever the Context binding
   * supplies, not one stored by this factory.
   */
  @Override
  public ClearLocalCacheAndRefreshUserUseCase get() {
    return newInstance(contextProvider.get(), proxySDKClientProvider.get(), passesRepositoryProvider.get());
  }

  public static ClearLocalCacheAndRefreshUserUseCase_Factory create(
      Provider<Context> contextProvider, Provider<ProxySDKClient> proxySDKClientProvider,
      Provider<PassesRepository> passesRepositoryProvider) {
    return new ClearLocalCacheAndRefreshUserUseCase_Factory(contextProvider, proxySDKClientProvider, passesRepositoryProvider);
  }

  /**
   * Lets callers that already hold the three dependencies build the use case without going through
   * providers.
   */
  public static ClearLocalCacheAndRefreshUserUseCase newInstance(Context context,
      ProxySDKClient proxySDKClient, PassesRepository passesRepository) {
    return new ClearLocalCacheAndRefreshUserUseCase(context, proxySDKClient, passesRepository);
  }
}
