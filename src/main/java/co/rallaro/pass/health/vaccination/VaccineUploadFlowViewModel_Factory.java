/*
 * Assembles VaccineUploadFlowViewModel from six dependencies: an SDK client, the health
 * repository, telemetry, two media-handling use cases and a dispatcher source. The constructor
 * stores one provider per dependency. get resolves all six and forwards them to newInstance, which
 * calls the view model constructor in the same argument order. create is the static entry that
 * builds the factory from providers.
 */
package co.rallaro.pass.health.vaccination;

import co.rallaro.common.core.DispatcherProvider;
import co.rallaro.common.util.GetMediaContentDirUseCase;
import co.rallaro.pass.health.data.HealthRepository;
import co.rallaro.sdkclient.ProxySDKClient;
import co.rallaro.telemetry.core.PxTelemetry;
import co.rallaro.uicomponents.util.CopyImageUriToStorageUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VaccineUploadFlowViewModel_Factory implements Factory<VaccineUploadFlowViewModel> {
  private final Provider<ProxySDKClient> proxySDKClientProvider;

  private final Provider<HealthRepository> healthRepositoryProvider;

  private final Provider<PxTelemetry> telemetryProvider;

  private final Provider<GetMediaContentDirUseCase> getMediaContentDirUseCaseProvider;

  private final Provider<CopyImageUriToStorageUseCase> copyImageUriToStorageUseCaseProvider;

  /**
   * Despite its name, this field holds a Provider of DispatcherProvider. get unwraps one level, so
   * the view model receives a DispatcherProvider itself.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  public VaccineUploadFlowViewModel_Factory(Provider<ProxySDKClient> proxySDKClientProvider,
      Provider<HealthRepository> healthRepositoryProvider,
      Provider<PxTelemetry> telemetryProvider,
      Provider<GetMediaContentDirUseCase> getMediaContentDirUseCaseProvider,
      Provider<CopyImageUriToStorageUseCase> copyImageUriToStorageUseCaseProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.proxySDKClientProvider = proxySDKClientProvider;
    this.healthRepositoryProvider = healthRepositoryProvider;
    this.telemetryProvider = telemetryProvider;
    this.getMediaContentDirUseCaseProvider = getMediaContentDirUseCaseProvider;
    this.copyImageUriToStorageUseCaseProvider = copyImageUriToStorageUseCaseProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public VaccineUploadFlowViewModel get() {
    // The providers are queried in declaration order on each call, so each new view model gets
    // whatever those providers yield at that moment. An exception from any provider stops
    // construction before the constructor runs.
    return newInstance(proxySDKClientProvider.get(), healthRepositoryProvider.get(), telemetryProvider.get(), getMediaContentDirUseCaseProvider.get(), copyImageUriToStorageUseCaseProvider.get(), dispatcherProvider.get());
  }

  public static VaccineUploadFlowViewModel_Factory create(
      Provider<ProxySDKClient> proxySDKClientProvider,
      Provider<HealthRepository> healthRepositoryProvider,
      Provider<PxTelemetry> telemetryProvider,
      Provider<GetMediaContentDirUseCase> getMediaContentDirUseCaseProvider,
      Provider<CopyImageUriToStorageUseCase> copyImageUriToStorageUseCaseProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new VaccineUploadFlowViewModel_Factory(proxySDKClientProvider, healthRepositoryProvider, telemetryProvider, getMediaContentDirUseCaseProvider, copyImageUriToStorageUseCaseProvider, dispatcherProvider);
  }

  /**
   * Every parameter has a distinct type, so swapping two at the constructor call fails to compile
   * rather than passing the wrong dependency.
   */
  public static VaccineUploadFlowViewModel newInstance(ProxySDKClient proxySDKClient,
      HealthRepository healthRepository, PxTelemetry telemetry,
      GetMediaContentDirUseCase getMediaContentDirUseCase,
      CopyImageUriToStorageUseCase copyImageUriToStorageUseCase,
      DispatcherProvider dispatcherProvider) {
    return new VaccineUploadFlowViewModel(proxySDKClient, healthRepository, telemetry, getMediaContentDirUseCase, copyImageUriToStorageUseCase, dispatcherProvider);
  }
}
