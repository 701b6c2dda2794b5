/*
 * Supplies GenerateExistingPassTypesForTelemetryUseCase instances for Dagger from three repository
 * providers: passes, health and mobile id. The providers are stored at construction and only
 * resolved when get runs, so building the factory creates no repository. get resolves each
 * provider once and passes the results straight to newInstance, which calls the use case
 * constructor.
 */
package co.rallaro.telemetry.mobileid;

import co.rallaro.pass.health.data.HealthRepository;
import co.rallaro.passes.core.PassesRepository;
import co.rallaro.pxmobileid.core.MobileIdRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GenerateExistingPassTypesForTelemetryUseCase_Factory implements Factory<GenerateExistingPassTypesForTelemetryUseCase> {
  private final Provider<PassesRepository> passesRepositoryProvider;

  private final Provider<HealthRepository> healthRepositoryProvider;

  private final Provider<MobileIdRepository> mobileIdRepositoryProvider;

  public GenerateExistingPassTypesForTelemetryUseCase_Factory(
      Provider<PassesRepository> passesRepositoryProvider,
      Provider<HealthRepository> healthRepositoryProvider,
      Provider<MobileIdRepository> mobileIdRepositoryProvider) {
    this.passesRepositoryProvider = passesRepositoryProvider;
    this.healthRepositoryProvider = healthRepositoryProvider;
    this.mobileIdRepositoryProvider = mobileIdRepositoryProvider;
  }

  /**
   * Produces a fresh use case per call. The providers are read left to right, passes first, so any
   * side effects of resolving them happen in that order.
   */
  @Override
  public GenerateExistingPassTypesForTelemetryUseCase get() {
    return newInstance(passesRepositoryProvider.get(), healthRepositoryProvider.get(), mobileIdRepositoryProvider.get());
  }

  public static GenerateExistingPassTypesForTelemetryUseCase_Factory create(
      Provider<PassesRepository> passesRepositoryProvider,
      Provider<HealthRepository> healthRepositoryProvider,
      Provider<MobileIdRepository> mobileIdRepositoryProvider) {
    return new GenerateExistingPassTypesForTelemetryUseCase_Factory(passesRepositoryProvider, healthRepositoryProvider, mobileIdRepositoryProvider);
  }

  /**
   * Offers a static path that skips the providers and takes ready repositories in constructor
   * order.
   */
  public static GenerateExistingPassTypesForTelemetryUseCase newInstance(
      PassesRepository passesRepository, HealthRepository healthRepository,
      MobileIdRepository mobileIdRepository) {
    return new GenerateExistingPassTypesForTelemetryUseCase(passesRepository, healthRepository, mobileIdRepository);
  }
}
