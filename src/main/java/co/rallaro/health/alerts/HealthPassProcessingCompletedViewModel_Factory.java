/*
 * Builds HealthPassProcessingCompletedViewModel instances. The health and mobile-id repository
 * providers are stored at construction. Each get() resolves them and passes them to newInstance,
 * which invokes the view model's constructor.
 */
package co.rallaro.health.alerts;

import co.rallaro.pass.health.data.HealthRepository;
import co.rallaro.pxmobileid.core.MobileIdRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HealthPassProcessingCompletedViewModel_Factory implements Factory<HealthPassProcessingCompletedViewModel> {
  private final Provider<HealthRepository> healthRepositoryProvider;

  private final Provider<MobileIdRepository> mobileIdRepositoryProvider;

  public HealthPassProcessingCompletedViewModel_Factory(
      Provider<HealthRepository> healthRepositoryProvider,
      Provider<MobileIdRepository> mobileIdRepositoryProvider) {
    this.healthRepositoryProvider = healthRepositoryProvider;
    this.mobileIdRepositoryProvider = mobileIdRepositoryProvider;
  }

  @Override
  public HealthPassProcessingCompletedViewModel get() {
    // Both providers are resolved on every call, in constructor order, and each call returns a new
    // view model. Whether the repositories are shared depends on how those bindings are scoped.
    return newInstance(healthRepositoryProvider.get(), mobileIdRepositoryProvider.get());
  }

  public static HealthPassProcessingCompletedViewModel_Factory create(
      Provider<HealthRepository> healthRepositoryProvider,
      Provider<MobileIdRepository> mobileIdRepositoryProvider) {
    return new HealthPassProcessingCompletedViewModel_Factory(healthRepositoryProvider, mobileIdRepositoryProvider);
  }

  /**
   * A caller that already holds both repositories can build the view model here directly, without
   * going through providers.
   */
  public static HealthPassProcessingCompletedViewModel newInstance(HealthRepository healthRepository,
      MobileIdRepository mobileIdRepository) {
    return new HealthPassProcessingCompletedViewModel(healthRepository, mobileIdRepository);
  }
}
