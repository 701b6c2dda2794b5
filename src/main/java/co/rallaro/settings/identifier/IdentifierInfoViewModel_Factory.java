/*
 * Builds IdentifierInfoViewModel instances for Dagger from two providers, one for
 * TransitionToAnonymousUserUseCase and one for DispatcherProvider. The constructor and create only
 * store them. get resolves both providers and passes the values to newInstance, which calls the
 * view model's constructor. Nothing is cached, so each get yields a separate view model.
 */
package co.rallaro.settings.identifier;

import co.rallaro.common.core.DispatcherProvider;
import co.rallaro.core.user.TransitionToAnonymousUserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IdentifierInfoViewModel_Factory implements Factory<IdentifierInfoViewModel> {
  private final Provider<TransitionToAnonymousUserUseCase> transitionToAnonymousUserUseCaseProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  /**
   * Stores the providers without calling them, so neither dependency is created until a view model
   * is requested.
   */
  public IdentifierInfoViewModel_Factory(
      Provider<TransitionToAnonymousUserUseCase> transitionToAnonymousUserUseCaseProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.transitionToAnonymousUserUseCaseProvider = transitionToAnonymousUserUseCaseProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public IdentifierInfoViewModel get() {
    // Resolves the use case first and the dispatcher provider second, once each per call. If the
    // first provider throws, the second is never called. The two types differ, so swapping the
    // arguments would fail to compile.
    return newInstance(transitionToAnonymousUserUseCaseProvider.get(), dispatcherProvider.get());
  }

  public static IdentifierInfoViewModel_Factory create(
      Provider<TransitionToAnonymousUserUseCase> transitionToAnonymousUserUseCaseProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new IdentifierInfoViewModel_Factory(transitionToAnonymousUserUseCaseProvider, dispatcherProvider);
  }

  /**
   * Builds the view model directly from values the caller has already resolved.
   */
  public static IdentifierInfoViewModel newInstance(
      TransitionToAnonymousUserUseCase transitionToAnonymousUserUseCase,
      DispatcherProvider dispatcherProvider) {
    return new IdentifierInfoViewModel(transitionToAnonymousUserUseCase, dispatcherProvider);
  }
}
