/*
 * Creates HealthRequestRejectedUseCase for Dagger; unlike the fulfilled case, it needs only the
 * passes repository, read from its provider on each get().
 */
package co.rallaro.core;

import co.rallaro.passes.core.PassesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HealthRequestRejectedUseCase_Factory implements Factory<HealthRequestRejectedUseCase> {
  private final Provider<PassesRepository> passesRepositoryProvider;

  public HealthRequestRejectedUseCase_Factory(
      Provider<PassesRepository> passesRepositoryProvider) {
    this.passesRepositoryProvider = passesRepositoryProvider;
  }

  @Override
  public HealthRequestRejectedUseCase get() {
    // Every call builds a fresh use case; this factory caches no instance.
    return newInstance(passesRepositoryProvider.get());
  }

  public static HealthRequestRejectedUseCase_Factory create(
      Provider<PassesRepository> passesRepositoryProvider) {
    return new HealthRequestRejectedUseCase_Factory(passesRepositoryProvider);
  }

  /**
   * Usable directly by callers that already hold a passes repository.
   */
  public static HealthRequestRejectedUseCase newInstance(PassesRepository passesRepository) {
    return new HealthRequestRejectedUseCase(passesRepository);
  }
}
