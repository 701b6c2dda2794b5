/*
 * Builds PassesViewModel objects for Dagger. Each get call resolves a PassesRepository from the
 * held provider and passes it to the constructor through newInstance.
 */
package co.rallaro.passes.demoscreen;

import co.rallaro.passes.core.PassesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PassesViewModel_Factory implements Factory<PassesViewModel> {
  private final Provider<PassesRepository> passesRepositoryProvider;

  public PassesViewModel_Factory(Provider<PassesRepository> passesRepositoryProvider) {
    this.passesRepositoryProvider = passesRepositoryProvider;
  }

  @Override
  public PassesViewModel get() {
    return newInstance(passesRepositoryProvider.get());
  }

  /**
   * Wraps the given provider without calling it, so the repository is not resolved until get runs.
   */
  public static PassesViewModel_Factory create(
      Provider<PassesRepository> passesRepositoryProvider) {
    return new PassesViewModel_Factory(passesRepositoryProvider);
  }

  public static PassesViewModel newInstance(PassesRepository passesRepository) {
    return new PassesViewModel(passesRepository);
  }
}
