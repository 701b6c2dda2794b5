/*
 * Builds VaccineUploadFlowViewModel instances for Dagger from seven dependency providers. The
 * factory receives the providers through create or the constructor and stores them without asking
 * any for a value. Each get call pulls one value from every provider in a fixed order and passes
 * them to newInstance, which calls the view model's constructor directly. newInstance can also be
 * called on its own with ready-made values, which bypasses the providers entirely.
 */
package co.rallaro.health.vaccination;

import co.rallaro.common.core.DispatcherProvider;
import co.rallaro.pass.health.data.HealthRepository;
import co.rallaro.sdkclient.ProxySDKClient;
import co.rallaro.telemetry.core.PxTelemetry;
import co.rallaro.uicomponents.util.CopyImageUriToStorageUseCase;
import co.rallaro.util.contentResolvers.GetMediaContentDirUseCase;
import co.rallaro.util.contentResolvers.InputStreamToDocumentUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VaccineUploadFlowViewModel_Factory implements Factory<VaccineUploadFlowViewModel> {
  /**
   * Providers are stored instead of their values so that resolution waits until get runs. Each
   * field feeds one constructor parameter by position.
   */
  private final Provider<ProxySDKClient> proxySDKClientProvider;

  private final Provider<HealthRepository> healthRepositoryProvider;

  private final Provider<PxTelemetry> telemetryProvider;

  private final Provider<InputStreamToDocumentUseCase> inputStreamToDocumentUseCaseProvider;

  private final Provider<GetMediaContentDirUseCase> getMediaContentDirUseCaseProvider;

  private final Provider<CopyImageUriToStorageUseCase> copyImageUriToStorageUseCaseProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  /**
   * The constructor only stores the providers, so a binding that fails to produce a value shows up
   * on the first get call, not here.
   */
  public VaccineUploadFlowViewModel_Factory(
      Provider<ProxySDKClient> proxySDKClientProvider,
      Provider<HealthRepository> healthRepositoryProvider, Provider<PxTelemetry> telemetryProvider,
      Provider<InputStreamToDocumentUseCase> inputStreamToDocumentUseCaseProvider,
      Provider<GetMediaContentDirUseCase> getMediaContentDirUseCaseProvider,
      Provider<CopyImageUriToStorageUseCase> copyImageUriToStorageUseCaseProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.proxySDKClientProvider = proxySDKClientProvider;
    this.healthRepositoryProvider = healthRepositoryProvider;
    this.telemetryProvider = telemetryProvider;
    this.inputStreamToDocumentUseCaseProvider = inputStreamToDocumentUseCaseProvider;
    this.getMediaContentDirUseCaseProvider = getMediaContentDirUseCaseProvider;
    this.copyImageUriToStorageUseCaseProvider = copyImageUriToStorageUseCaseProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public VaccineUploadFlowViewModel get() {
    // Each call asks every provider once, in the constructor's parameter order. Two get calls
    // therefore query each provider twice, and whether they return shared or new dependencies
    // depends on that provider's own binding.
    return newInstance(proxySDKClientProvider.get(), healthRepositoryProvider.get(), telemetryProvider.get(), inputStreamToDocumentUseCaseProvider.get(), getMediaContentDirUseCaseProvider.get(), copyImageUriToStorageUseCaseProvider.get(), dispatcherProvider.get());
  }

  /**
   * Each call returns a new factory, unlike the parameterless factories that reuse one instance,
   * because this factory has to hold the providers it is given.
   */
  public static VaccineUploadFlowViewModel_Factory create(
      Provider<ProxySDKClient> proxySDKClientProvider,
      Provider<HealthRepository> healthRepositoryProvider, Provider<PxTelemetry> telemetryProvider,
      Provider<InputStreamToDocumentUseCase> inputStreamToDocumentUseCaseProvider,
      Provider<GetMediaContentDirUseCase> getMediaContentDirUseCaseProvider,
      Provider<CopyImageUriToStorageUseCase> copyImageUriToStorageUseCaseProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new VaccineUploadFlowViewModel_Factory(proxySDKClientProvider, healthRepositoryProvider, telemetryProvider, inputStreamToDocumentUseCaseProvider, getMediaContentDirUseCaseProvider, copyImageUriToStorageUseCaseProvider, dispatcherProvider);
  }

  public static VaccineUploadFlowViewModel newInstance(ProxySDKClient proxySDKClient,
      HealthRepository healthRepository, PxTelemetry telemetry,
      InputStreamToDocumentUseCase inputStreamToDocumentUseCase,
      GetMediaContentDirUseCase getMediaContentDirUseCase,
      CopyImageUriToStorageUseCase copyImageUriToStorageUseCase,
      DispatcherProvider dispatcherProvider) {
    // Arguments are passed by position, so reordering the view model's constructor parameters
    // needs the same change here and in get.
    return new VaccineUploadFlowViewModel(proxySDKClient, healthRepository, telemetry, inputStreamToDocumentUseCase, getMediaContentDirUseCase, copyImageUriToStorageUseCase, dispatcherProvider);
  }
}
