/*
 * Builds HealthStatusSubscriberViewModel instances for the dependency graph. The health and
 * mobile-id repository providers are stored at construction. Each get() resolves them in
 * constructor order and builds the view model through newInstance.
 */
package co.rallaro.health;

import co.rallaro.pass.health.data.HealthRepository;
import co.rallaro.pxmobileid.core.MobileIdRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HealthStatusSubscriberViewModel_Factory implements Factory<HealthStatusSubscriberViewModel> {
  private final Provider<HealthRepository> healthRepositoryProvider;

  private final Provider<MobileIdRepository> mobileIdRepositoryProvider;

  public HealthStatusSubscriberViewModel_Factory(
      Provider<HealthRepository> healthRepositoryProvider,
      Provider<MobileIdRepository> mobileIdRepositoryProvider) {
    this.healthRepositoryProvider = healthRepositoryProvider;
    this.mobileIdRepositoryProvider = mobileIdRepositoryProvider;
  }

  @Override
  public HealthStatusSubscriberViewModel get() {
    // Each call produces a new view model. Whether the two repositories are shared between calls
    // depends on how their own bindings are scoped.
    return newInstance(healthRepositoryProvider.get(), mobileIdRepositoryProvider.get());
  }

  public static HealthStatusSubscriberViewModel_Factory create(
      Provider<HealthRepository> healthRepositoryProvider,
      Provider<MobileIdRepository> mobileIdRepositoryProvider) {
    return new HealthStatusSubscriberViewModel_Factory(healthRepositoryProvider, mobileIdRepositoryProvider);
  }

  /**
   * This static path lets a caller that already holds both repositories construct the view model
   * without going through any providers.
   */
  public static HealthStatusSubscriberViewModel newInstance(HealthRepository healthRepository,
      MobileIdRepository mobileIdRepository) {
    return new HealthStatusSubscriberViewModel(healthRepository, mobileIdRepository);
  }
}
