/*
 * Builds HealthPassProcessingFailedViewModel instances. The health and mobile-id repository
 * providers are kept from construction. Each get() resolves them in constructor order and passes
 * them through newInstance to the view model's constructor.
 */
package co.rallaro.health.alerts;

import co.rallaro.pass.health.data.HealthRepository;
import co.rallaro.pxmobileid.core.MobileIdRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HealthPassProcessingFailedViewModel_Factory implements Factory<HealthPassProcessingFailedViewModel> {
  private final Provider<HealthRepository> healthRepositoryProvider;

  private final Provider<MobileIdRepository> mobileIdRepositoryProvider;

  public HealthPassProcessingFailedViewModel_Factory(
      Provider<HealthRepository> healthRepositoryProvider,
      Provider<MobileIdRepository> mobileIdRepositoryProvider) {
    this.healthRepositoryProvider = healthRepositoryProvider;
    this.mobileIdRepositoryProvider = mobileIdRepositoryProvider;
  }

  @Override
  public HealthPassProcessingFailedViewModel get() {
    // A new view model comes back on each call. Both providers are resolved again each time, so
    // sharing of the repositories depends on how their bindings are scoped.
    return newInstance(healthRepositoryProvider.get(), mobileIdRepositoryProvider.get());
  }

  public static HealthPassProcessingFailedViewModel_Factory create(
      Provider<HealthRepository> healthRepositoryProvider,
      Provider<MobileIdRepository> mobileIdRepositoryProvider) {
    return new HealthPassProcessingFailedViewModel_Factory(healthRepositoryProvider, mobileIdRepositoryProvider);
  }

  /**
   * This static entry builds the view model directly from repositories the caller already holds,
   * without using providers.
   */
  public static HealthPassProcessingFailedViewModel newInstance(HealthRepository healthRepository,
      MobileIdRepository mobileIdRepository) {
    return new HealthPassProcessingFailedViewModel(healthRepository, mobileIdRepository);
  }
}
