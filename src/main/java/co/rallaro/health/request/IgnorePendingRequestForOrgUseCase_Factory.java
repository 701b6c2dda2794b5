/*
 * Builds IgnorePendingRequestForOrgUseCase objects, whose only dependency is a HealthRepository
 * drawn from a stored Provider. get() resolves the provider and passes its value to newInstance,
 * and create() wraps the constructor.
 */
package co.rallaro.health.request;

import co.rallaro.pass.health.data.HealthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IgnorePendingRequestForOrgUseCase_Factory implements Factory<IgnorePendingRequestForOrgUseCase> {
  private final Provider<HealthRepository> healthRepositoryProvider;

  public IgnorePendingRequestForOrgUseCase_Factory(
      Provider<HealthRepository> healthRepositoryProvider) {
    this.healthRepositoryProvider = healthRepositoryProvider;
  }

  /**
   * Calls the provider on every request, so each result is a new use case instance.
   */
  @Override
  public IgnorePendingRequestForOrgUseCase get() {
    return newInstance(healthRepositoryProvider.get());
  }

  public static IgnorePendingRequestForOrgUseCase_Factory create(
      Provider<HealthRepository> healthRepositoryProvider) {
    return new IgnorePendingRequestForOrgUseCase_Factory(healthRepositoryProvider);
  }

  public static IgnorePendingRequestForOrgUseCase newInstance(HealthRepository healthRepository) {
    return new IgnorePendingRequestForOrgUseCase(healthRepository);
  }
}
