/*
 * Builds LoginWithProxyUserUseCase objects for Dagger from four providers: UserRepository,
 * PassesRepository, EnableSignalUseCase and ProxySDKClient. get() resolves them in that order and
 * hands them to newInstance, which calls the use case constructor. create() wraps the factory
 * constructor. One of the dependencies is another use case, EnableSignalUseCase, which is obtained
 * through its own provider like the repositories.
 */
package co.rallaro.core.user;

import co.rallaro.passes.core.PassesRepository;
import co.rallaro.sdkclient.ProxySDKClient;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginWithProxyUserUseCase_Factory implements Factory<LoginWithProxyUserUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PassesRepository> passesRepositoryProvider;

  // This provider supplies the EnableSignalUseCase that is passed into the login use case as its
  // third argument.
  private final Provider<EnableSignalUseCase> enableSignalUseCaseProvider;

  private final Provider<ProxySDKClient> proxySDKClientProvider;

  public LoginWithProxyUserUseCase_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<PassesRepository> passesRepositoryProvider,
      Provider<EnableSignalUseCase> enableSignalUseCaseProvider,
      Provider<ProxySDKClient> proxySDKClientProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.passesRepositoryProvider = passesRepositoryProvider;
    this.enableSignalUseCaseProvider = enableSignalUseCaseProvider;
    this.proxySDKClientProvider = proxySDKClientProvider;
  }

  @Override
  public LoginWithProxyUserUseCase get() {
    // Resolution happens on each call, so a new login use case is made every time, using whatever
    // instances the four providers return then.
    return newInstance(userRepositoryProvider.get(), passesRepositoryProvider.get(), enableSignalUseCaseProvider.get(), proxySDKClientProvider.get());
  }

  public static LoginWithProxyUserUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<PassesRepository> passesRepositoryProvider,
      Provider<EnableSignalUseCase> enableSignalUseCaseProvider,
      Provider<ProxySDKClient> proxySDKClientProvider) {
    return new LoginWithProxyUserUseCase_Factory(userRepositoryProvider, passesRepositoryProvider, enableSignalUseCaseProvider, proxySDKClientProvider);
  }

  public static LoginWithProxyUserUseCase newInstance(UserRepository userRepository,
      PassesRepository passesRepository, EnableSignalUseCase esuc, ProxySDKClient proxySdkClient) {
    return new LoginWithProxyUserUseCase(userRepository, passesRepository, esuc, proxySdkClient);
  }
}
