/*
 * Builds PresenceRefreshAndResetUseCase objects for Dagger from a ProxySDKClient provider and a
 * ContextualRepository provider. The constructor stores both providers. get() resolves them, the
 * SDK client first, and passes the values to newInstance, which is the only place in this class
 * that calls the use case constructor.
 */
package co.rallaro.core.presence;

import co.rallaro.core.contextual.ContextualRepository;
import co.rallaro.sdkclient.ProxySDKClient;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PresenceRefreshAndResetUseCase_Factory implements Factory<PresenceRefreshAndResetUseCase> {
  private final Provider<ProxySDKClient> proxySDKClientProvider;

  private final Provider<ContextualRepository> contextualRepositoryProvider;

  public PresenceRefreshAndResetUseCase_Factory(Provider<ProxySDKClient> proxySDKClientProvider,
      Provider<ContextualRepository> contextualRepositoryProvider) {
    this.proxySDKClientProvider = proxySDKClientProvider;
    this.contextualRepositoryProvider = contextualRepositoryProvider;
  }

  @Override
  public PresenceRefreshAndResetUseCase get() {
    // The providers are queried when get() is called, not when the factory is built, so each use
    // case receives whatever instances they return at that time.
    return newInstance(proxySDKClientProvider.get(), contextualRepositoryProvider.get());
  }

  public static PresenceRefreshAndResetUseCase_Factory create(
      Provider<ProxySDKClient> proxySDKClientProvider,
      Provider<ContextualRepository> contextualRepositoryProvider) {
    return new PresenceRefreshAndResetUseCase_Factory(proxySDKClientProvider, contextualRepositoryProvider);
  }

  public static PresenceRefreshAndResetUseCase newInstance(ProxySDKClient proxySdkClient,
      ContextualRepository contextualRepository) {
    return new PresenceRefreshAndResetUseCase(proxySdkClient, contextualRepository);
  }
}
