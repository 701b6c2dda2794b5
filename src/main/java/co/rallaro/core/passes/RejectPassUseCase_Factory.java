/*
 * Builds RejectPassUseCase objects for Dagger from a passes-repository provider and a
 * user-repository provider. get() resolves both, the passes repository first, and forwards them to
 * newInstance, which calls the use case constructor. create() just wraps the constructor.
 */
package co.rallaro.core.passes;

import co.rallaro.core.user.UserRepository;
import co.rallaro.passes.core.PassesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RejectPassUseCase_Factory implements Factory<RejectPassUseCase> {
  private final Provider<PassesRepository> passesRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public RejectPassUseCase_Factory(Provider<PassesRepository> passesRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.passesRepositoryProvider = passesRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public RejectPassUseCase get() {
    // Each call resolves both providers again and returns a separate use case instance.
    return newInstance(passesRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static RejectPassUseCase_Factory create(
      Provider<PassesRepository> passesRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new RejectPassUseCase_Factory(passesRepositoryProvider, userRepositoryProvider);
  }

  public static RejectPassUseCase newInstance(PassesRepository passesRepository,
      UserRepository userRepository) {
    // The parameter order here mirrors the use case constructor: passes repository, then user
    // repository.
    return new RejectPassUseCase(passesRepository, userRepository);
  }
}
