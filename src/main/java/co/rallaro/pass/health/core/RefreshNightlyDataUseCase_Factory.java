/*
 * Dagger factory that builds a RefreshNightlyDataUseCase around a HealthRepository. create() only
 * keeps the provider; get() resolves the repository on every call and passes it to newInstance,
 * which calls the constructor directly.
 */
package co.rallaro.pass.health.core;

import co.rallaro.pass.health.data.HealthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefreshNightlyDataUseCase_Factory implements Factory<RefreshNightlyDataUseCase> {
  private final Provider<HealthRepository> healthRepositoryProvider;

  public RefreshNightlyDataUseCase_Factory(Provider<HealthRepository> healthRepositoryProvider) {
    this.healthRepositoryProvider = healthRepositoryProvider;
  }

  @Override
  public RefreshNightlyDataUseCase get() {
    // No caching here, so each get() produces a distinct use case object.
    return newInstance(healthRepositoryProvider.get());
  }

  public static RefreshNightlyDataUseCase_Factory create(
      Provider<HealthRepository> healthRepositoryProvider) {
    return new RefreshNightlyDataUseCase_Factory(healthRepositoryProvider);
  }

  public static RefreshNightlyDataUseCase newInstance(HealthRepository healthRepository) {
    return new RefreshNightlyDataUseCase(healthRepository);
  }
}
