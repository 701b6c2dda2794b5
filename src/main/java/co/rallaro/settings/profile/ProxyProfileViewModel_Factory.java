/*
 * Builds ProxyProfileViewModel instances for Dagger from a UserRepository and a
 * DispatcherProvider, each reached through its own Provider. create stores the two providers in a
 * new factory, get pulls one value from each, and newInstance calls the view model constructor
 * directly.
 */
package co.rallaro.settings.profile;

import co.rallaro.common.core.DispatcherProvider;
import co.rallaro.core.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProxyProfileViewModel_Factory implements Factory<ProxyProfileViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public ProxyProfileViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ProxyProfileViewModel get() {
    // Both providers are read on every call, so each get returns a new view model rather than a
    // cached one.
    return newInstance(userRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static ProxyProfileViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new ProxyProfileViewModel_Factory(userRepositoryProvider, dispatcherProvider);
  }

  public static ProxyProfileViewModel newInstance(UserRepository userRepository,
      DispatcherProvider dispatcher) {
    return new ProxyProfileViewModel(userRepository, dispatcher);
  }
}
