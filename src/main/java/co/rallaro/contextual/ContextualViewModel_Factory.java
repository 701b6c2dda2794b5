/*
 * Builds a ContextualViewModel for Dagger from seven collaborators: the user, contextual and
 * passes repositories, the SDK client, a dispatcher provider, telemetry and the signal-enabling
 * use case. Each one is held as a Provider and resolved only inside get, so building the factory
 * builds none of them. create is the entry point used when wiring the graph. newInstance is the
 * single place the constructor is called, shared by get and by callers that already hold
 * instances.
 */
package co.rallaro.contextual;

import co.rallaro.common.core.DispatcherProvider;
import co.rallaro.core.contextual.ContextualRepository;
import co.rallaro.core.user.EnableSignalUseCase;
import co.rallaro.core.user.UserRepository;
import co.rallaro.passes.core.PassesRepository;
import co.rallaro.sdkclient.ProxySDKClient;
import co.rallaro.telemetry.core.PxTelemetry;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextualViewModel_Factory implements Factory<ContextualViewModel> {
  /**
   * There are seven providers, one for each constructor argument, and none is resolved until get
   * runs.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ContextualRepository> contextualRepositoryProvider;

  private final Provider<ProxySDKClient> proxySdkClientProvider;

  private final Provider<PassesRepository> passesRepositoryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<PxTelemetry> telemetryProvider;

  private final Provider<EnableSignalUseCase> enableSignalUseCaseProvider;

  public ContextualViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<ContextualRepository> contextualRepositoryProvider,
      Provider<ProxySDKClient> proxySdkClientProvider,
      Provider<PassesRepository> passesRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider, Provider<PxTelemetry> telemetryProvider,
      Provider<EnableSignalUseCase> enableSignalUseCaseProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.contextualRepositoryProvider = contextualRepositoryProvider;
    this.proxySdkClientProvider = proxySdkClientProvider;
    this.passesRepositoryProvider = passesRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.telemetryProvider = telemetryProvider;
    this.enableSignalUseCaseProvider = enableSignalUseCaseProvider;
  }

  @Override
  public ContextualViewModel get() {
    // Providers are resolved in the constructor's parameter order, so any provider whose get has
    // side effects runs in that order; a new view model is returned on every call.
    return newInstance(userRepositoryProvider.get(), contextualRepositoryProvider.get(), proxySdkClientProvider.get(), passesRepositoryProvider.get(), dispatcherProvider.get(), telemetryProvider.get(), enableSignalUseCaseProvider.get());
  }

  public static ContextualViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<ContextualRepository> contextualRepositoryProvider,
      Provider<ProxySDKClient> proxySdkClientProvider,
      Provider<PassesRepository> passesRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider, Provider<PxTelemetry> telemetryProvider,
      Provider<EnableSignalUseCase> enableSignalUseCaseProvider) {
    return new ContextualViewModel_Factory(userRepositoryProvider, contextualRepositoryProvider, proxySdkClientProvider, passesRepositoryProvider, dispatcherProvider, telemetryProvider, enableSignalUseCaseProvider);
  }

  /**
   * The parameters are passed by position, so when ContextualViewModel's constructor changes, this
   * signature, create, the fields and the call in get all have to change to match.
   */
  public static ContextualViewModel newInstance(UserRepository userRepository,
      ContextualRepository contextualRepository, ProxySDKClient proxySdkClient,
      PassesRepository passesRepository, DispatcherProvider dispatcherProvider,
      PxTelemetry telemetry, EnableSignalUseCase esuc) {
    return new ContextualViewModel(userRepository, contextualRepository, proxySdkClient, passesRepository, dispatcherProvider, telemetry, esuc);
  }
}
