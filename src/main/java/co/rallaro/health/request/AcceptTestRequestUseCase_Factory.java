/*
 * Creates AcceptTestRequestUseCase objects from a HealthRepository and a
 * HealthRequestFulfilledUseCase, each drawn from a Provider. The stored providers are resolved
 * only inside get(), which forwards both values to newInstance and so to the use case constructor.
 * create() is a static alias for the constructor.
 */
package co.rallaro.health.request;

import co.rallaro.core.HealthRequestFulfilledUseCase;
import co.rallaro.pass.health.data.HealthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AcceptTestRequestUseCase_Factory implements Factory<AcceptTestRequestUseCase> {
  private final Provider<HealthRepository> healthRepositoryProvider;

  private final Provider<HealthRequestFulfilledUseCase> healthRequestFulfilledUseCaseProvider;

  public AcceptTestRequestUseCase_Factory(Provider<HealthRepository> healthRepositoryProvider,
      Provider<HealthRequestFulfilledUseCase> healthRequestFulfilledUseCaseProvider) {
    this.healthRepositoryProvider = healthRepositoryProvider;
    this.healthRequestFulfilledUseCaseProvider = healthRequestFulfilledUseCaseProvider;
  }

  /**
   * Resolves both providers on every call, repository first, so each call yields a new use case
   * object.
   */
  @Override
  public AcceptTestRequestUseCase get() {
    return newInstance(healthRepositoryProvider.get(), healthRequestFulfilledUseCaseProvider.get());
  }

  public static AcceptTestRequestUseCase_Factory create(
      Provider<HealthRepository> healthRepositoryProvider,
      Provider<HealthRequestFulfilledUseCase> healthRequestFulfilledUseCaseProvider) {
    return new AcceptTestRequestUseCase_Factory(healthRepositoryProvider, healthRequestFulfilledUseCaseProvider);
  }

  /**
   * Can be called with ready instances, bypassing the providers entirely.
   */
  public static AcceptTestRequestUseCase newInstance(HealthRepository healthRepository,
      HealthRequestFulfilledUseCase healthRequestFulfilledUseCase) {
    return new AcceptTestRequestUseCase(healthRepository, healthRequestFulfilledUseCase);
  }
}
