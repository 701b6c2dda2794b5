/*
 * Builds HomeFragmentViewModel instances for Dagger from five dependency providers: user, mobile
 * ID, home passes and feature-flag repositories plus a DispatcherProvider. The constructor only
 * stores the providers. get() resolves each one at call time and passes the results to
 * newInstance, which calls the view model constructor in a fixed argument order. create() is the
 * static entry point that wraps a set of providers, and newInstance can also be called directly
 * when all five dependencies are already in hand.
 */
package co.rallaro.home.fragments;

import co.rallaro.common.core.DispatcherProvider;
import co.rallaro.core.passes.HomePassesRepository;
import co.rallaro.core.user.UserRepository;
import co.rallaro.pxfeatureflags.core.FeatureFlagConfigRepository;
import co.rallaro.pxmobileid.core.MobileIdRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeFragmentViewModel_Factory implements Factory<HomeFragmentViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<MobileIdRepository> mobileIdRepositoryProvider;

  private final Provider<HomePassesRepository> homePassesRepositoryProvider;

  private final Provider<FeatureFlagConfigRepository> featureFlagConfigRepositoryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public HomeFragmentViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<MobileIdRepository> mobileIdRepositoryProvider,
      Provider<HomePassesRepository> homePassesRepositoryProvider,
      Provider<FeatureFlagConfigRepository> featureFlagConfigRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.mobileIdRepositoryProvider = mobileIdRepositoryProvider;
    this.homePassesRepositoryProvider = homePassesRepositoryProvider;
    this.featureFlagConfigRepositoryProvider = featureFlagConfigRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Calls get() on every provider each time, so whether two view models share a repository or
   * dispatcher depends on how those providers are scoped, not on this factory.
   */
  @Override
  public HomeFragmentViewModel get() {
    return newInstance(userRepositoryProvider.get(), mobileIdRepositoryProvider.get(), homePassesRepositoryProvider.get(), featureFlagConfigRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static HomeFragmentViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<MobileIdRepository> mobileIdRepositoryProvider,
      Provider<HomePassesRepository> homePassesRepositoryProvider,
      Provider<FeatureFlagConfigRepository> featureFlagConfigRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new HomeFragmentViewModel_Factory(userRepositoryProvider, mobileIdRepositoryProvider, homePassesRepositoryProvider, featureFlagConfigRepositoryProvider, dispatcherProvider);
  }

  /**
   * Argument order must match the HomeFragmentViewModel constructor: user, mobile ID, home passes,
   * feature flags, then dispatcher.
   */
  public static HomeFragmentViewModel newInstance(UserRepository userRepository,
      MobileIdRepository mobileIdRepository, HomePassesRepository homePassesRepository,
      FeatureFlagConfigRepository featureFlagConfigRepository, DispatcherProvider dispatcher) {
    return new HomeFragmentViewModel(userRepository, mobileIdRepository, homePassesRepository, featureFlagConfigRepository, dispatcher);
  }
}
