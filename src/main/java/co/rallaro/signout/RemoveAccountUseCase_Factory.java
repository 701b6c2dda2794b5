/*
 * Creates RemoveAccountUseCase objects for Dagger from a UserRepository supplied through a
 * Provider. create stores the provider, and get fetches the repository on each call and passes it
 * to newInstance, which invokes the constructor.
 */
package co.rallaro.signout;

import co.rallaro.core.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoveAccountUseCase_Factory implements Factory<RemoveAccountUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  public RemoveAccountUseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public RemoveAccountUseCase get() {
    // The repository is fetched on every call, so each get yields a separate use case object.
    return newInstance(userRepositoryProvider.get());
  }

  public static RemoveAccountUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new RemoveAccountUseCase_Factory(userRepositoryProvider);
  }

  public static RemoveAccountUseCase newInstance(UserRepository userRepository) {
    return new RemoveAccountUseCase(userRepository);
  }
}
