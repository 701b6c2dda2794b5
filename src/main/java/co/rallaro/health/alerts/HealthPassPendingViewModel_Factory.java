/*
 * Builds HealthPassPendingViewModel instances from three providers: the health, mobile-id and user
 * repositories. The constructor only stores the providers. Each get() resolves all three and hands
 * them to newInstance, which calls the view model's constructor with the same argument order.
 */
package co.rallaro.health.alerts;

import co.rallaro.core.user.UserRepository;
import co.rallaro.pass.health.data.HealthRepository;
import co.rallaro.pxmobileid.core.MobileIdRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HealthPassPendingViewModel_Factory implements Factory<HealthPassPendingViewModel> {
  private final Provider<HealthRepository> healthRepositoryProvider;

  private final Provider<MobileIdRepository> mobileIdRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public HealthPassPendingViewModel_Factory(Provider<HealthRepository> healthRepositoryProvider,
      Provider<MobileIdRepository> mobileIdRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.healthRepositoryProvider = healthRepositoryProvider;
    this.mobileIdRepositoryProvider = mobileIdRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public HealthPassPendingViewModel get() {
    // All three providers are resolved on every call, in the order health, mobile-id, then user,
    // and that order matches the constructor's. Two calls yield two view models; whether the
    // repositories are shared depends on their own bindings' scopes.
    return newInstance(healthRepositoryProvider.get(), mobileIdRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static HealthPassPendingViewModel_Factory create(
      Provider<HealthRepository> healthRepositoryProvider,
      Provider<MobileIdRepository> mobileIdRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new HealthPassPendingViewModel_Factory(healthRepositoryProvider, mobileIdRepositoryProvider, userRepositoryProvider);
  }

  /**
   * This static entry lets callers that already hold all three repositories build the view model
   * without any providers.
   */
  public static HealthPassPendingViewModel newInstance(HealthRepository healthRepository,
      MobileIdRepository mobileIdRepository, UserRepository userRepository) {
    return new HealthPassPendingViewModel(healthRepository, mobileIdRepository, userRepository);
  }
}
