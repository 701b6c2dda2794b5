/*
 * Builds ReaderTroubleshootViewModel instances for Dagger by holding one Provider per constructor
 * dependency. Each get call asks the three providers in turn and passes their results to
 * newInstance, which calls the constructor directly. create only wraps the providers, so nothing
 * is resolved until get runs.
 */
package co.rallaro.troubleshoot.readerTroubleshoot;

import co.rallaro.common.core.DispatcherProvider;
import co.rallaro.telemetry.core.PxTelemetry;
import co.rallaro.troubleshoot.ClearLocalCacheAndRefreshUserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReaderTroubleshootViewModel_Factory implements Factory<ReaderTroubleshootViewModel> {
  private final Provider<ClearLocalCacheAndRefreshUserUseCase> clearLocalCacheAndRefreshUserUseCaseProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<PxTelemetry> telemetryProvider;

  public ReaderTroubleshootViewModel_Factory(
      Provider<ClearLocalCacheAndRefreshUserUseCase> clearLocalCacheAndRefreshUserUseCaseProvider,
      Provider<DispatcherProvider> dispatcherProvider, Provider<PxTelemetry> telemetryProvider) {
    this.clearLocalCacheAndRefreshUserUseCaseProvider = clearLocalCacheAndRefreshUserUseCaseProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public ReaderTroubleshootViewModel get() {
    // The providers are queried on every call, so whether the use case, dispatcher provider and
    // telemetry are shared or fresh depends on how those providers are scoped. Each call still
    // returns a new view model.
    return newInstance(clearLocalCacheAndRefreshUserUseCaseProvider.get(), dispatcherProvider.get(), telemetryProvider.get());
  }

  public static ReaderTroubleshootViewModel_Factory create(
      Provider<ClearLocalCacheAndRefreshUserUseCase> clearLocalCacheAndRefreshUserUseCaseProvider,
      Provider<DispatcherProvider> dispatcherProvider, Provider<PxTelemetry> telemetryProvider) {
    return new ReaderTroubleshootViewModel_Factory(clearLocalCacheAndRefreshUserUseCaseProvider, dispatcherProvider, telemetryProvider);
  }

  /**
   * Static, so callers that already hold the dependencies can build the view model without any
   * Provider.
   */
  public static ReaderTroubleshootViewModel newInstance(
      ClearLocalCacheAndRefreshUserUseCase clearLocalCacheAndRefreshUserUseCase,
      DispatcherProvider dispatcherProvider, PxTelemetry telemetry) {
    return new ReaderTroubleshootViewModel(clearLocalCacheAndRefreshUserUseCase, dispatcherProvider, telemetry);
  }
}
