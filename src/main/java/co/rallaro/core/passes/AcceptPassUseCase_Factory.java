/*
 * Builds AcceptPassUseCase objects for Dagger from four providers: an SDK client, the passes
 * repository, the user repository and the health repository. The constructor and create() only
 * store the providers. get() then pulls one value from each provider in that order and hands them
 * to newInstance, which is the one place here that calls the use case constructor. newInstance can
 * also be called directly with ready values, with no providers involved.
 */
package co.rallaro.core.passes;

import co.rallaro.core.user.UserRepository;
import co.rallaro.pass.health.data.HealthRepository;
import co.rallaro.passes.core.PassesRepository;
import co.rallaro.sdkclient.ProxySDKClient;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AcceptPassUseCase_Factory implements Factory<AcceptPassUseCase> {
  private final Provider<ProxySDKClient> proxySdkClientProvider;

  private final Provider<PassesRepository> passesRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<HealthRepository> healthRepositoryProvider;

  public AcceptPassUseCase_Factory(Provider<ProxySDKClient> proxySdkClientProvider,
      Provider<PassesRepository> passesRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<HealthRepository> healthRepositoryProvider) {
    this.proxySdkClientProvider = proxySdkClientProvider;
    this.passesRepositoryProvider = passesRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.healthRepositoryProvider = healthRepositoryProvider;
  }

  @Override
  public AcceptPassUseCase get() {
    // Each call asks every provider again. Whether the four dependencies are shared between use
    // cases therefore depends on what the providers return, not on this factory.
    return newInstance(proxySdkClientProvider.get(), passesRepositoryProvider.get(), userRepositoryProvider.get(), healthRepositoryProvider.get());
  }

  public static AcceptPassUseCase_Factory create(
      Provider<ProxySDKClient> proxySdkClientProvider,
      Provider<PassesRepository> passesRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<HealthRepository> healthRepositoryProvider) {
    // Unlike the factories that take no dependencies, this returns a new factory object on every
    // call.
    return new AcceptPassUseCase_Factory(proxySdkClientProvider, passesRepositoryProvider, userRepositoryProvider, healthRepositoryProvider);
  }

  public static AcceptPassUseCase newInstance(ProxySDKClient proxySdkClient,
      PassesRepository passesRepository, UserRepository userRepository,
      HealthRepository healthRepository) {
    return new AcceptPassUseCase(proxySdkClient, passesRepository, userRepository, healthRepository);
  }
}
