/*
 * Builds RefreshPassesUseCase objects around a PassesRepository taken from a Provider, which get()
 * resolves on each call before passing the value to newInstance.
 */
package co.rallaro.health.request;

import co.rallaro.passes.core.PassesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefreshPassesUseCase_Factory implements Factory<RefreshPassesUseCase> {
  private final Provider<PassesRepository> passesRepositoryProvider;

  public RefreshPassesUseCase_Factory(Provider<PassesRepository> passesRepositoryProvider) {
    this.passesRepositoryProvider = passesRepositoryProvider;
  }

  @Override
  public RefreshPassesUseCase get() {
    return newInstance(passesRepositoryProvider.get());
  }

  public static RefreshPassesUseCase_Factory create(
      Provider<PassesRepository> passesRepositoryProvider) {
    return new RefreshPassesUseCase_Factory(passesRepositoryProvider);
  }

  /**
   * A direct path for callers that already hold a PassesRepository; it skips the provider.
   */
  public static RefreshPassesUseCase newInstance(PassesRepository passesRepository) {
    return new RefreshPassesUseCase(passesRepository);
  }
}
