/*
 * Builds DoorDetailBottomSheetViewModel from six dependencies, each supplied through a
 * javax.inject Provider. The constructor, or create, only stores the providers. Each get call asks
 * every provider for a value and passes the six values to newInstance, which calls the view
 * model's constructor. Providers are read anew on every get. Whether two view models share a
 * dependency therefore depends on how each provider is scoped, not on this factory.
 */
package co.rallaro.contextual.bottomsheet.doordetails;

import co.rallaro.common.core.DispatcherProvider;
import co.rallaro.core.contextual.ContextualRepository;
import co.rallaro.core.passes.AcceptPassUseCase;
import co.rallaro.passes.core.PassesRepository;
import co.rallaro.sdkclient.ProxySDKClient;
import co.rallaro.telemetry.core.PxTelemetry;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DoorDetailBottomSheetViewModel_Factory implements Factory<DoorDetailBottomSheetViewModel> {
  /**
   * One provider per view-model constructor argument, kept unresolved so that building the factory
   * creates none of the dependencies.
   */
  private final Provider<ProxySDKClient> proxySdkClientProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<PassesRepository> passesRepositoryProvider;

  private final Provider<AcceptPassUseCase> acceptPassUseCaseProvider;

  private final Provider<PxTelemetry> telemetryProvider;

  private final Provider<ContextualRepository> contextualRepositoryProvider;

  public DoorDetailBottomSheetViewModel_Factory(Provider<ProxySDKClient> proxySdkClientProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<PassesRepository> passesRepositoryProvider,
      Provider<AcceptPassUseCase> acceptPassUseCaseProvider,
      Provider<PxTelemetry> telemetryProvider,
      Provider<ContextualRepository> contextualRepositoryProvider) {
    this.proxySdkClientProvider = proxySdkClientProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.passesRepositoryProvider = passesRepositoryProvider;
    this.acceptPassUseCaseProvider = acceptPassUseCaseProvider;
    this.telemetryProvider = telemetryProvider;
    this.contextualRepositoryProvider = contextualRepositoryProvider;
  }

  @Override
  public DoorDetailBottomSheetViewModel get() {
    // Values are fetched left to right: SDK client, dispatcher, passes repository, accept-pass use
    // case, telemetry, contextual repository. Because all six types differ, any misordering
    // against newInstance fails to compile rather than miswiring.
    return newInstance(proxySdkClientProvider.get(), dispatcherProvider.get(), passesRepositoryProvider.get(), acceptPassUseCaseProvider.get(), telemetryProvider.get(), contextualRepositoryProvider.get());
  }

  /**
   * Returns a new factory on each call, unlike the stateless key factories, because every instance
   * carries its own set of providers.
   */
  public static DoorDetailBottomSheetViewModel_Factory create(
      Provider<ProxySDKClient> proxySdkClientProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<PassesRepository> passesRepositoryProvider,
      Provider<AcceptPassUseCase> acceptPassUseCaseProvider,
      Provider<PxTelemetry> telemetryProvider,
      Provider<ContextualRepository> contextualRepositoryProvider) {
    return new DoorDetailBottomSheetViewModel_Factory(proxySdkClientProvider, dispatcherProvider, passesRepositoryProvider, acceptPassUseCaseProvider, telemetryProvider, contextualRepositoryProvider);
  }

  /**
   * Static, so code that already holds the resolved dependencies can build the view model without
   * a factory or providers.
   */
  public static DoorDetailBottomSheetViewModel newInstance(ProxySDKClient proxySdkClient,
      DispatcherProvider dispatcherProvider, PassesRepository passesRepository,
      AcceptPassUseCase acceptPassUseCase, PxTelemetry telemetry,
      ContextualRepository contextualRepository) {
    return new DoorDetailBottomSheetViewModel(proxySdkClient, dispatcherProvider, passesRepository, acceptPassUseCase, telemetry, contextualRepository);
  }
}
