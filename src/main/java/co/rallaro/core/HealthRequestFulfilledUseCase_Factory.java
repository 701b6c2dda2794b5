/*
 * Creates HealthRequestFulfilledUseCase for Dagger from a health repository and a passes
 * repository: create() or the constructor stores the two providers, and each get() reads both and
 * passes them to newInstance.
 */
package co.rallaro.core;

import co.rallaro.pass.health.data.HealthRepository;
import co.rallaro.passes.core.PassesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HealthRequestFulfilledUseCase_Factory implements Factory<HealthRequestFulfilledUseCase> {
  private final Provider<HealthRepository> healthRepositoryProvider;

  private final Provider<PassesRepository> passesRepositoryProvider;

  public HealthRequestFulfilledUseCase_Factory(
      Provider<HealthRepository> healthRepositoryProvider,
      Provider<PassesRepository> passesRepositoryProvider) {
    this.healthRepositoryProvider = healthRepositoryProvider;
    this.passesRepositoryProvider = passesRepositoryProvider;
  }

  @Override
  public HealthRequestFulfilledUseCase get() {
    // Requests the health repository before the passes repository; each call yields a new use
    // case, though the repositories it holds may be shared, depending on how their providers are
    // scoped.
    return newInstance(healthRepositoryProvider.get(), passesRepositoryProvider.get());
  }

  public static HealthRequestFulfilledUseCase_Factory create(
      Provider<HealthRepository> healthRepositoryProvider,
      Provider<PassesRepository> passesRepositoryProvider) {
    return new HealthRequestFulfilledUseCase_Factory(healthRepositoryProvider, passesRepositoryProvider);
  }

  public static HealthRequestFulfilledUseCase newInstance(HealthRepository healthRepository,
      PassesRepository passesRepository) {
    return new HealthRequestFulfilledUseCase(healthRepository, passesRepository);
  }
}
