/*
 * Builds PassTroubleshootViewModel instances for Dagger from four dependency providers. The
 * providers are stored at construction and are not resolved then. Each get call draws one value
 * from each provider in constructor order and passes them to newInstance, which calls the view
 * model's constructor. newInstance can also be used directly with ready-made values.
 */
package co.rallaro.troubleshoot.passTroubleshoot;

import co.rallaro.common.core.DispatcherProvider;
import co.rallaro.core.user.TransitionToAnonymousUserUseCase;
import co.rallaro.core.user.UserRepository;
import co.rallaro.troubleshoot.ClearLocalCacheAndRefreshUserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PassTroubleshootViewModel_Factory implements Factory<PassTroubleshootViewModel> {
  /**
   * Each provider field maps by position to one view model constructor parameter. Only the
   * provider is kept, so its value is fetched on every get call.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<TransitionToAnonymousUserUseCase> transitionToAnonymousUserUseCaseProvider;

  private final Provider<ClearLocalCacheAndRefreshUserUseCase> clearLocalCacheAndRefreshUserUseCaseProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  /**
   * The constructor only stores the providers, so a failing binding surfaces on the first get
   * call, not here.
   */
  public PassTroubleshootViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<TransitionToAnonymousUserUseCase> transitionToAnonymousUserUseCaseProvider,
      Provider<ClearLocalCacheAndRefreshUserUseCase> clearLocalCacheAndRefreshUserUseCaseProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.transitionToAnonymousUserUseCaseProvider = transitionToAnonymousUserUseCaseProvider;
    this.clearLocalCacheAndRefreshUserUseCaseProvider = clearLocalCacheAndRefreshUserUseCaseProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public PassTroubleshootViewModel get() {
    // Every get call asks all four providers again, so whether two view models share a dependency
    // depends on that provider's binding.
    return newInstance(userRepositoryProvider.get(), transitionToAnonymousUserUseCaseProvider.get(), clearLocalCacheAndRefreshUserUseCaseProvider.get(), dispatcherProvider.get());
  }

  /**
   * Each call makes a new factory, because this factory must carry the providers it is handed.
   */
  public static PassTroubleshootViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<TransitionToAnonymousUserUseCase> transitionToAnonymousUserUseCaseProvider,
      Provider<ClearLocalCacheAndRefreshUserUseCase> clearLocalCacheAndRefreshUserUseCaseProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new PassTroubleshootViewModel_Factory(userRepositoryProvider, transitionToAnonymousUserUseCaseProvider, clearLocalCacheAndRefreshUserUseCaseProvider, dispatcherProvider);
  }

  public static PassTroubleshootViewModel newInstance(UserRepository userRepository,
      TransitionToAnonymousUserUseCase transitionToAnonymousUserUseCase,
      ClearLocalCacheAndRefreshUserUseCase clearLocalCacheAndRefreshUserUseCase,
      DispatcherProvider dispatcherProvider) {
    // Arguments are passed by position, so the view model's constructor parameter order must match
    // the order used here and in get.
    return new PassTroubleshootViewModel(userRepository, transitionToAnonymousUserUseCase, clearLocalCacheAndRefreshUserUseCase, dispatcherProvider);
  }
}
