/*
 * Creates QrCodePhotoReaderViewModel objects for Dagger from three providers: Decoders,
 * StoreQrVaccineCertificateUseCase and DispatcherProvider. The constructor and create only keep
 * the providers, so nothing is resolved early; each get call asks all three for a value and
 * forwards them, in constructor order, to newInstance, which calls the ViewModel constructor.
 */
package co.rallaro.pass.health.vaccination.qr.scanning;

import co.rallaro.common.core.DispatcherProvider;
import co.rallaro.pass.health.vaccination.qr.StoreQrVaccineCertificateUseCase;
import co.rallaro.pass.health.vaccination.qr.decoding.Decoders;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QrCodePhotoReaderViewModel_Factory implements Factory<QrCodePhotoReaderViewModel> {
  private final Provider<Decoders> qrDecodersProvider;

  private final Provider<StoreQrVaccineCertificateUseCase> storeQrVaccineCertificateUseCaseProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public QrCodePhotoReaderViewModel_Factory(Provider<Decoders> qrDecodersProvider,
      Provider<StoreQrVaccineCertificateUseCase> storeQrVaccineCertificateUseCaseProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.qrDecodersProvider = qrDecodersProvider;
    this.storeQrVaccineCertificateUseCaseProvider = storeQrVaccineCertificateUseCaseProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public QrCodePhotoReaderViewModel get() {
    // All three providers are resolved again on every call, so two get calls yield two separate
    // ViewModels whose dependencies are shared only if the providers return shared objects.
    return newInstance(qrDecodersProvider.get(), storeQrVaccineCertificateUseCaseProvider.get(), dispatcherProvider.get());
  }

  public static QrCodePhotoReaderViewModel_Factory create(
      Provider<Decoders> qrDecodersProvider,
      Provider<StoreQrVaccineCertificateUseCase> storeQrVaccineCertificateUseCaseProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new QrCodePhotoReaderViewModel_Factory(qrDecodersProvider, storeQrVaccineCertificateUseCaseProvider, dispatcherProvider);
  }

  /**
   * Static entry point for callers that already hold the three dependencies; arguments pass
   * straight through in the same order to the ViewModel constructor.
   */
  public static QrCodePhotoReaderViewModel newInstance(Decoders qrDecoders,
      StoreQrVaccineCertificateUseCase storeQrVaccineCertificateUseCase,
      DispatcherProvider dispatcherProvider) {
    return new QrCodePhotoReaderViewModel(qrDecoders, storeQrVaccineCertificateUseCase, dispatcherProvider);
  }
}
