/*
 * Builds ManualTestResultUploadFlowViewModel objects for Dagger from seven dependency providers. A
 * caller gets the factory through create, which stores the providers without resolving them. Each
 * later get call asks every provider for a value and passes the results to newInstance, which
 * calls the view model constructor directly. Nothing is cached here, so whether repositories,
 * telemetry or dispatchers are shared between view models depends only on how the supplied
 * providers behave.
 */
package co.rallaro.health.testResult;

import co.rallaro.common.core.DispatcherProvider;
import co.rallaro.common.util.GetMediaContentDirUseCase;
import co.rallaro.pass.health.data.HealthRepository;
import co.rallaro.passes.core.PassesRepository;
import co.rallaro.sdkclient.ProxySDKClient;
import co.rallaro.telemetry.core.PxTelemetry;
import co.rallaro.uicomponents.util.CopyImageUriToStorageUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManualTestResultUploadFlowViewModel_Factory implements Factory<ManualTestResultUploadFlowViewModel> {
  /**
   * Providers are held instead of values so that no dependency is resolved before get runs, and
   * the fields are listed in the same order as newInstance's parameters.
   */
  private final Provider<ProxySDKClient> proxySDKClientProvider;

  private final Provider<HealthRepository> healthRepositoryProvider;

  private final Provider<PxTelemetry> telemetryProvider;

  private final Provider<GetMediaContentDirUseCase> getMediaContentDirUseCaseProvider;

  private final Provider<CopyImageUriToStorageUseCase> copyImageUriToStorageUseCaseProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<PassesRepository> passesRepositoryProvider;

  public ManualTestResultUploadFlowViewModel_Factory(
      Provider<ProxySDKClient> proxySDKClientProvider,
      Provider<HealthRepository> healthRepositoryProvider,
      Provider<PxTelemetry> telemetryProvider,
      Provider<GetMediaContentDirUseCase> getMediaContentDirUseCaseProvider,
      Provider<CopyImageUriToStorageUseCase> copyImageUriToStorageUseCaseProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<PassesRepository> passesRepositoryProvider) {
    this.proxySDKClientProvider = proxySDKClientProvider;
    this.healthRepositoryProvider = healthRepositoryProvider;
    this.telemetryProvider = telemetryProvider;
    this.getMediaContentDirUseCaseProvider = getMediaContentDirUseCaseProvider;
    this.copyImageUriToStorageUseCaseProvider = copyImageUriToStorageUseCaseProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.passesRepositoryProvider = passesRepositoryProvider;
  }

  @Override
  public ManualTestResultUploadFlowViewModel get() {
    // Providers are queried in constructor-parameter order, and an exception from any of them
    // propagates so that no view model is built. Two calls produce two separate view models.
    return newInstance(proxySDKClientProvider.get(), healthRepositoryProvider.get(), telemetryProvider.get(), getMediaContentDirUseCaseProvider.get(), copyImageUriToStorageUseCaseProvider.get(), dispatcherProvider.get(), passesRepositoryProvider.get());
  }

  /**
   * Unlike the shared key factories, this returns a new factory on every call because each factory
   * captures the providers the caller supplies.
   */
  public static ManualTestResultUploadFlowViewModel_Factory create(
      Provider<ProxySDKClient> proxySDKClientProvider,
      Provider<HealthRepository> healthRepositoryProvider,
      Provider<PxTelemetry> telemetryProvider,
      Provider<GetMediaContentDirUseCase> getMediaContentDirUseCaseProvider,
      Provider<CopyImageUriToStorageUseCase> copyImageUriToStorageUseCaseProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<PassesRepository> passesRepositoryProvider) {
    return new ManualTestResultUploadFlowViewModel_Factory(proxySDKClientProvider, healthRepositoryProvider, telemetryProvider, getMediaContentDirUseCaseProvider, copyImageUriToStorageUseCaseProvider, dispatcherProvider, passesRepositoryProvider);
  }

  /**
   * Lets code that already holds resolved dependencies build the view model without providers, and
   * the arguments pass through unchanged.
   */
  public static ManualTestResultUploadFlowViewModel newInstance(ProxySDKClient proxySDKClient,
      HealthRepository healthRepository, PxTelemetry telemetry,
      GetMediaContentDirUseCase getMediaContentDirUseCase,
      CopyImageUriToStorageUseCase copyImageUriToStorageUseCase,
      DispatcherProvider dispatcherProvider, PassesRepository passesRepository) {
    return new ManualTestResultUploadFlowViewModel(proxySDKClient, healthRepository, telemetry, getMediaContentDirUseCase, copyImageUriToStorageUseCase, dispatcherProvider, passesRepository);
  }
}
