/*
 * Builds DevToolsViewModel instances for Dagger from four repository providers. The constructor
 * and create only store the providers; each get call pulls one value from every provider and
 * passes them, in a fixed order, to newInstance, which calls the view model constructor. Nothing
 * is cached here, so every get yields a new view model.
 */
package co.rallaro.devtools;

import co.rallaro.core.user.UserRepository;
import co.rallaro.pass.health.data.HealthRepository;
import co.rallaro.passes.core.PassesRepository;
import co.rallaro.pxmobileid.core.MobileIdRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DevToolsViewModel_Factory implements Factory<DevToolsViewModel> {
  /**
   * Providers are held rather than values, so each get call resolves its dependencies at that
   * moment.
   */
  private final Provider<HealthRepository> healthRepositoryProvider;

  private final Provider<PassesRepository> passesRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<MobileIdRepository> mobileIdRepositoryProvider;

  public DevToolsViewModel_Factory(Provider<HealthRepository> healthRepositoryProvider,
      Provider<PassesRepository> passesRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<MobileIdRepository> mobileIdRepositoryProvider) {
    this.healthRepositoryProvider = healthRepositoryProvider;
    this.passesRepositoryProvider = passesRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.mobileIdRepositoryProvider = mobileIdRepositoryProvider;
  }

  @Override
  public DevToolsViewModel get() {
    // Argument order must match newInstance's parameter list: health, passes, user, then mobile
    // ID.
    return newInstance(healthRepositoryProvider.get(), passesRepositoryProvider.get(), userRepositoryProvider.get(), mobileIdRepositoryProvider.get());
  }

  public static DevToolsViewModel_Factory create(
      Provider<HealthRepository> healthRepositoryProvider,
      Provider<PassesRepository> passesRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<MobileIdRepository> mobileIdRepositoryProvider) {
    return new DevToolsViewModel_Factory(healthRepositoryProvider, passesRepositoryProvider, userRepositoryProvider, mobileIdRepositoryProvider);
  }

  /**
   * Lets callers build the view model directly from already-resolved repositories, with no
   * providers involved.
   */
  public static DevToolsViewModel newInstance(HealthRepository healthRepository,
      PassesRepository passesRepository, UserRepository userRepository,
      MobileIdRepository mobileIdRepository) {
    return new DevToolsViewModel(healthRepository, passesRepository, userRepository, mobileIdRepository);
  }
}
