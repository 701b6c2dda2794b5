/*
 * Builds ReadersNearbyViewModel instances for Dagger from three providers: a contextual
 * repository, a ProxySDKClient and a presence refresh-and-reset use case. The constructor only
 * stores the providers; get() resolves all three at call time and passes them to newInstance,
 * which calls the view model constructor. create() wraps providers into a new factory, while
 * newInstance serves callers that already hold the three dependencies.
 */
package co.rallaro.nearby;

import co.rallaro.core.contextual.ContextualRepository;
import co.rallaro.core.presence.PresenceRefreshAndResetUseCase;
import co.rallaro.sdkclient.ProxySDKClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReadersNearbyViewModel_Factory implements Factory<ReadersNearbyViewModel> {
  private final Provider<ContextualRepository> contextualRepositoryProvider;

  private final Provider<ProxySDKClient> proxySdkClientProvider;

  private final Provider<PresenceRefreshAndResetUseCase> presenceRefreshAndResetUseCaseProvider;

  public ReadersNearbyViewModel_Factory(
      Provider<ContextualRepository> contextualRepositoryProvider,
      Provider<ProxySDKClient> proxySdkClientProvider,
      Provider<PresenceRefreshAndResetUseCase> presenceRefreshAndResetUseCaseProvider) {
    this.contextualRepositoryProvider = contextualRepositoryProvider;
    this.proxySdkClientProvider = proxySdkClientProvider;
    this.presenceRefreshAndResetUseCaseProvider = presenceRefreshAndResetUseCaseProvider;
  }

  /**
   * Each call pulls values from the providers again, so whether the SDK client or repository is
   * shared across view models is decided by their scoping.
   */
  @Override
  public ReadersNearbyViewModel get() {
    return newInstance(contextualRepositoryProvider.get(), proxySdkClientProvider.get(), presenceRefreshAndResetUseCaseProvider.get());
  }

  public static ReadersNearbyViewModel_Factory create(
      Provider<ContextualRepository> contextualRepositoryProvider,
      Provider<ProxySDKClient> proxySdkClientProvider,
      Provider<PresenceRefreshAndResetUseCase> presenceRefreshAndResetUseCaseProvider) {
    return new ReadersNearbyViewModel_Factory(contextualRepositoryProvider, proxySdkClientProvider, presenceRefreshAndResetUseCaseProvider);
  }

  /**
   * Parameter order follows the ReadersNearbyViewModel constructor.
   */
  public static ReadersNearbyViewModel newInstance(ContextualRepository contextualRepository,
      ProxySDKClient proxySdkClient, PresenceRefreshAndResetUseCase presenceRefreshAndResetUseCase) {
    return new ReadersNearbyViewModel(contextualRepository, proxySdkClient, presenceRefreshAndResetUseCase);
  }
}
