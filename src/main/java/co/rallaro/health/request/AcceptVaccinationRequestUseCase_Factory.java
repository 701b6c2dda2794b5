/*
 * Creates AcceptVaccinationRequestUseCase objects from the same two dependencies as the
 * test-request factory: a HealthRepository and a HealthRequestFulfilledUseCase. The providers are
 * kept as given and resolved only in get(), which passes their values to newInstance. Both view
 * model factories shown hold providers of this use case.
 */
package co.rallaro.health.request;

import co.rallaro.core.HealthRequestFulfilledUseCase;
import co.rallaro.pass.health.data.HealthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AcceptVaccinationRequestUseCase_Factory implements Factory<AcceptVaccinationRequestUseCase> {
  private final Provider<HealthRepository> healthRepositoryProvider;

  private final Provider<HealthRequestFulfilledUseCase> healthRequestFulfilledUseCaseProvider;

  public AcceptVaccinationRequestUseCase_Factory(
      Provider<HealthRepository> healthRepositoryProvider,
      Provider<HealthRequestFulfilledUseCase> healthRequestFulfilledUseCaseProvider) {
    this.healthRepositoryProvider = healthRepositoryProvider;
    this.healthRequestFulfilledUseCaseProvider = healthRequestFulfilledUseCaseProvider;
  }

  /**
   * Each call fetches fresh values from both providers and builds a separate use case instance.
   */
  @Override
  public AcceptVaccinationRequestUseCase get() {
    return newInstance(healthRepositoryProvider.get(), healthRequestFulfilledUseCaseProvider.get());
  }

  public static AcceptVaccinationRequestUseCase_Factory create(
      Provider<HealthRepository> healthRepositoryProvider,
      Provider<HealthRequestFulfilledUseCase> healthRequestFulfilledUseCaseProvider) {
    return new AcceptVaccinationRequestUseCase_Factory(healthRepositoryProvider, healthRequestFulfilledUseCaseProvider);
  }

  /**
   * The argument order here must match the parameters of AcceptVaccinationRequestUseCase's own
   * constructor.
   */
  public static AcceptVaccinationRequestUseCase newInstance(HealthRepository healthRepository,
      HealthRequestFulfilledUseCase healthRequestFulfilledUseCase) {
    return new AcceptVaccinationRequestUseCase(healthRepository, healthRequestFulfilledUseCase);
  }
}
