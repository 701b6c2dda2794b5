/*
 * Supplies VerifyEmailViewModel instances to Dagger by resolving four dependencies from held
 * Providers and passing them to the constructor through newInstance. create() is the static entry
 * that wraps the providers, while newInstance() builds a view model directly from values that are
 * already resolved.
 */
package co.rallaro.onboarding.code;

import co.rallaro.common.core.DispatcherProvider;
import co.rallaro.core.CommStateProvider;
import co.rallaro.core.user.LoginWithProxyUserUseCase;
import co.rallaro.core.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerifyEmailViewModel_Factory implements Factory<VerifyEmailViewModel> {
  /**
   * Each field holds a Provider rather than an instance, so resolution waits until get() runs and
   * follows whatever scope Dagger gives that binding.
   */
  private final Provider<CommStateProvider> commStateProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<LoginWithProxyUserUseCase> loginWithProxyUserUseCaseProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  /**
   * Arguments travel in one fixed order through this constructor, create(), get() and
   * newInstance(): comm state, user repository, login use case, dispatcher.
   */
  public VerifyEmailViewModel_Factory(Provider<CommStateProvider> commStateProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<LoginWithProxyUserUseCase> loginWithProxyUserUseCaseProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.commStateProvider = commStateProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.loginWithProxyUserUseCaseProvider = loginWithProxyUserUseCaseProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public VerifyEmailViewModel get() {
    // The four providers are asked left to right on every call, and newInstance always constructs,
    // so each get() builds a new view model.
    return newInstance(commStateProvider.get(), userRepositoryProvider.get(), loginWithProxyUserUseCaseProvider.get(), dispatcherProvider.get());
  }

  public static VerifyEmailViewModel_Factory create(
      Provider<CommStateProvider> commStateProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<LoginWithProxyUserUseCase> loginWithProxyUserUseCaseProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new VerifyEmailViewModel_Factory(commStateProvider, userRepositoryProvider, loginWithProxyUserUseCaseProvider, dispatcherProvider);
  }

  public static VerifyEmailViewModel newInstance(CommStateProvider commStateProvider,
      UserRepository userRepository, LoginWithProxyUserUseCase loginWithProxyUserUseCase,
      DispatcherProvider dispatcherProvider) {
    return new VerifyEmailViewModel(commStateProvider, userRepository, loginWithProxyUserUseCase, dispatcherProvider);
  }
}
