/*
 * Creates ColorTestResultViewModel objects for Dagger from eight Providers, one for each
 * constructor dependency. These cover the mobile ID and health repositories, the SDK client, date
 * parsing, PDF-to-bitmap conversion, media directory lookup, a dispatcher provider and image
 * copying. The create() method stores the providers in a new factory. The get() method resolves
 * each provider and passes the results to newInstance(), which calls the constructor. The
 * constructor, create(), get() and newInstance() all take the arguments in the same order. That
 * order must match the ViewModel constructor.
 */
package co.rallaro.health.testResult.external;

import co.rallaro.common.core.DateParser;
import co.rallaro.common.core.DispatcherProvider;
import co.rallaro.pass.health.data.HealthRepository;
import co.rallaro.pxmobileid.core.MobileIdRepository;
import co.rallaro.sdkclient.ProxySDKClient;
import co.rallaro.uicomponents.util.CopyImageUriToStorageUseCase;
import co.rallaro.util.contentResolvers.GetMediaContentDirUseCase;
import co.rallaro.util.contentResolvers.InputStreamPdfToBitmapUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ColorTestResultViewModel_Factory implements Factory<ColorTestResultViewModel> {
  /**
   * Each field holds a Provider rather than the dependency itself, so nothing is resolved until
   * get() runs.
   */
  private final Provider<MobileIdRepository> mobileIdRepositoryProvider;

  private final Provider<HealthRepository> healthRepositoryProvider;

  private final Provider<ProxySDKClient> proxySDKClientProvider;

  private final Provider<DateParser> dateParserProvider;

  private final Provider<InputStreamPdfToBitmapUseCase> inputStreamPdfToBitmapUseCaseProvider;

  private final Provider<GetMediaContentDirUseCase> getMediaContentDirUseCaseProvider;

  /**
   * Despite its name, this field is a Provider of the DispatcherProvider type, not the dependency
   * itself; get() unwraps it once per call.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<CopyImageUriToStorageUseCase> copyImageUriToStorageUseCaseProvider;

  /**
   * Only stores the eight providers; no provider is called while the factory is built.
   */
  public ColorTestResultViewModel_Factory(
      Provider<MobileIdRepository> mobileIdRepositoryProvider,
      Provider<HealthRepository> healthRepositoryProvider,
      Provider<ProxySDKClient> proxySDKClientProvider, Provider<DateParser> dateParserProvider,
      Provider<InputStreamPdfToBitmapUseCase> inputStreamPdfToBitmapUseCaseProvider,
      Provider<GetMediaContentDirUseCase> getMediaContentDirUseCaseProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<CopyImageUriToStorageUseCase> copyImageUriToStorageUseCaseProvider) {
    this.mobileIdRepositoryProvider = mobileIdRepositoryProvider;
    this.healthRepositoryProvider = healthRepositoryProvider;
    this.proxySDKClientProvider = proxySDKClientProvider;
    this.dateParserProvider = dateParserProvider;
    this.inputStreamPdfToBitmapUseCaseProvider = inputStreamPdfToBitmapUseCaseProvider;
    this.getMediaContentDirUseCaseProvider = getMediaContentDirUseCaseProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.copyImageUriToStorageUseCaseProvider = copyImageUriToStorageUseCaseProvider;
  }

  @Override
  public ColorTestResultViewModel get() {
    // Calls every provider once per invocation, in constructor order. Each call therefore builds a
    // new ViewModel with whatever instances the bindings' scopes give.
    return newInstance(mobileIdRepositoryProvider.get(), healthRepositoryProvider.get(), proxySDKClientProvider.get(), dateParserProvider.get(), inputStreamPdfToBitmapUseCaseProvider.get(), getMediaContentDirUseCaseProvider.get(), dispatcherProvider.get(), copyImageUriToStorageUseCaseProvider.get());
  }

  /**
   * Every provider has a distinct type parameter, so passing two of them in the wrong order fails
   * to compile instead of wiring the wrong dependency.
   */
  public static ColorTestResultViewModel_Factory create(
      Provider<MobileIdRepository> mobileIdRepositoryProvider,
      Provider<HealthRepository> healthRepositoryProvider,
      Provider<ProxySDKClient> proxySDKClientProvider, Provider<DateParser> dateParserProvider,
      Provider<InputStreamPdfToBitmapUseCase> inputStreamPdfToBitmapUseCaseProvider,
      Provider<GetMediaContentDirUseCase> getMediaContentDirUseCaseProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<CopyImageUriToStorageUseCase> copyImageUriToStorageUseCaseProvider) {
    return new ColorTestResultViewModel_Factory(mobileIdRepositoryProvider, healthRepositoryProvider, proxySDKClientProvider, dateParserProvider, inputStreamPdfToBitmapUseCaseProvider, getMediaContentDirUseCaseProvider, dispatcherProvider, copyImageUriToStorageUseCaseProvider);
  }

  /**
   * Builds the ViewModel straight from dependencies the caller has already resolved, skipping the
   * providers entirely.
   */
  public static ColorTestResultViewModel newInstance(MobileIdRepository mobileIdRepository,
      HealthRepository healthRepository, ProxySDKClient proxySDKClient, DateParser dateParser,
      InputStreamPdfToBitmapUseCase inputStreamPdfToBitmapUseCase,
      GetMediaContentDirUseCase getMediaContentDirUseCase, DispatcherProvider dispatcherProvider,
      CopyImageUriToStorageUseCase copyImageUriToStorageUseCase) {
    return new ColorTestResultViewModel(mobileIdRepository, healthRepository, proxySDKClient, dateParser, inputStreamPdfToBitmapUseCase, getMediaContentDirUseCase, dispatcherProvider, copyImageUriToStorageUseCase);
  }
}
