/*
 * Supplies GenerateExistingPassListUseCase instances for Dagger by holding providers for the
 * passes, health and mobile-id repositories and resolving them on demand. Each call to get asks
 * every provider for a value and hands the three results, in that order, to newInstance.
 * newInstance then calls the use case constructor.
 */
package co.rallaro.telemetry.health;

import co.rallaro.pass.health.data.HealthRepository;
import co.rallaro.passes.core.PassesRepository;
import co.rallaro.pxmobileid.core.MobileIdRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GenerateExistingPassListUseCase_Factory implements Factory<GenerateExistingPassListUseCase> {
  private final Provider<PassesRepository> passesRepositoryProvider;

  private final Provider<HealthRepository> healthRepositoryProvider;

  private final Provider<MobileIdRepository> mobileIdRepositoryProvider;

  public GenerateExistingPassListUseCase_Factory(
      Provider<PassesRepository> passesRepositoryProvider,
      Provider<HealthRepository> healthRepositoryProvider,
      Provider<MobileIdRepository> mobileIdRepositoryProvider) {
    this.passesRepositoryProvider = passesRepositoryProvider;
    this.healthRepositoryProvider = healthRepositoryProvider;
    this.mobileIdRepositoryProvider = mobileIdRepositoryProvider;
  }

  /**
   * Builds a new use case on each call. Whether the repositories are shared between calls depends
   * on how their providers are bound.
   */
  @Override
  public GenerateExistingPassListUseCase get() {
    return newInstance(passesRepositoryProvider.get(), healthRepositoryProvider.get(), mobileIdRepositoryProvider.get());
  }

  public static GenerateExistingPassListUseCase_Factory create(
      Provider<PassesRepository> passesRepositoryProvider,
      Provider<HealthRepository> healthRepositoryProvider,
      Provider<MobileIdRepository> mobileIdRepositoryProvider) {
    return new GenerateExistingPassListUseCase_Factory(passesRepositoryProvider, healthRepositoryProvider, mobileIdRepositoryProvider);
  }

  /**
   * Arguments are positional and must match the constructor's order: passes, health, then mobile
   * id.
   */
  public static GenerateExistingPassListUseCase newInstance(PassesRepository passesRepository,
      HealthRepository healthRepository, MobileIdRepository mobileIdRepository) {
    return new GenerateExistingPassListUseCase(passesRepository, healthRepository, mobileIdRepository);
  }
}
