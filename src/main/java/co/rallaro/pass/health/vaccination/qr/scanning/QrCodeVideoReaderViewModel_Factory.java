/*
 * Creates QrCodeVideoReaderViewModel objects for Dagger from four providers: Decoders,
 * StoreQrVaccineCertificateUseCase, ClearCurrentVaccineQrCertificatesUseCase and
 * DispatcherProvider. It mirrors the photo reader's factory but adds the clear use case as the
 * third constructor argument. The constructor and create only keep the providers; get resolves all
 * four at call time and forwards them to newInstance, which calls the ViewModel constructor.
 */
package co.rallaro.pass.health.vaccination.qr.scanning;

import co.rallaro.common.core.DispatcherProvider;
import co.rallaro.pass.health.vaccination.qr.ClearCurrentVaccineQrCertificatesUseCase;
import co.rallaro.pass.health.vaccination.qr.StoreQrVaccineCertificateUseCase;
import co.rallaro.pass.health.vaccination.qr.decoding.Decoders;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QrCodeVideoReaderViewModel_Factory implements Factory<QrCodeVideoReaderViewModel> {
  private final Provider<Decoders> qrDecodersProvider;

  private final Provider<StoreQrVaccineCertificateUseCase> storeQrVaccineCertificateUseCaseProvider;

  /**
   * Dependency the photo reader's factory lacks; it sits third here, in create and in newInstance,
   * matching its place in the ViewModel constructor.
   */
  private final Provider<ClearCurrentVaccineQrCertificatesUseCase> clearCurrentVaccineQrCertificatesUseCaseProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public QrCodeVideoReaderViewModel_Factory(Provider<Decoders> qrDecodersProvider,
      Provider<StoreQrVaccineCertificateUseCase> storeQrVaccineCertificateUseCaseProvider,
      Provider<ClearCurrentVaccineQrCertificatesUseCase> clearCurrentVaccineQrCertificatesUseCaseProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.qrDecodersProvider = qrDecodersProvider;
    this.storeQrVaccineCertificateUseCaseProvider = storeQrVaccineCertificateUseCaseProvider;
    this.clearCurrentVaccineQrCertificatesUseCaseProvider = clearCurrentVaccineQrCertificatesUseCaseProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public QrCodeVideoReaderViewModel get() {
    // Each call resolves all four providers again, so two get calls yield two ViewModels whose
    // dependencies are shared only if the providers themselves return shared objects.
    return newInstance(qrDecodersProvider.get(), storeQrVaccineCertificateUseCaseProvider.get(), clearCurrentVaccineQrCertificatesUseCaseProvider.get(), dispatcherProvider.get());
  }

  public static QrCodeVideoReaderViewModel_Factory create(
      Provider<Decoders> qrDecodersProvider,
      Provider<StoreQrVaccineCertificateUseCase> storeQrVaccineCertificateUseCaseProvider,
      Provider<ClearCurrentVaccineQrCertificatesUseCase> clearCurrentVaccineQrCertificatesUseCaseProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new QrCodeVideoReaderViewModel_Factory(qrDecodersProvider, storeQrVaccineCertificateUseCaseProvider, clearCurrentVaccineQrCertificatesUseCaseProvider, dispatcherProvider);
  }

  /**
   * Lets callers that already hold the four dependencies build the ViewModel without providers;
   * arguments pass straight through in the same order.
   */
  public static QrCodeVideoReaderViewModel newInstance(Decoders qrDecoders,
      StoreQrVaccineCertificateUseCase storeQrVaccineCertificateUseCase,
      ClearCurrentVaccineQrCertificatesUseCase clearCurrentVaccineQrCertificatesUseCase,
      DispatcherProvider dispatcherProvider) {
    return new QrCodeVideoReaderViewModel(qrDecoders, storeQrVaccineCertificateUseCase, clearCurrentVaccineQrCertificatesUseCase, dispatcherProvider);
  }
}
