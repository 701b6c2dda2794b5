/*
 * Assembles ConfirmPendingQrCertificateViewModel from a Decoders instance and three use cases that
 * load, clear and confirm a pending QR certificate. One provider is held per dependency. get
 * resolves them all and passes them to newInstance, which calls the view model constructor in the
 * same order.
 */
package co.rallaro.pass.health.vaccination.qr;

import co.rallaro.pass.health.vaccination.qr.decoding.Decoders;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfirmPendingQrCertificateViewModel_Factory implements Factory<ConfirmPendingQrCertificateViewModel> {
  private final Provider<Decoders> decodersProvider;

  private final Provider<LoadPendingQrCertificateUseCase> loadPendingQrCertificateUseCaseProvider;

  private final Provider<ClearCurrentVaccineQrCertificatesUseCase> clearCurrentVaccineQrCertificatesUseCaseProvider;

  /**
   * Supplies the confirm use case; ConfirmPendingQrCertificateUseCase_Factory builds that type
   * from a HealthRepository.
   */
  private final Provider<ConfirmPendingQrCertificateUseCase> confirmPendingQrCertificateUseCaseProvider;

  public ConfirmPendingQrCertificateViewModel_Factory(Provider<Decoders> decodersProvider,
      Provider<LoadPendingQrCertificateUseCase> loadPendingQrCertificateUseCaseProvider,
      Provider<ClearCurrentVaccineQrCertificatesUseCase> clearCurrentVaccineQrCertificatesUseCaseProvider,
      Provider<ConfirmPendingQrCertificateUseCase> confirmPendingQrCertificateUseCaseProvider) {
    this.decodersProvider = decodersProvider;
    this.loadPendingQrCertificateUseCaseProvider = loadPendingQrCertificateUseCaseProvider;
    this.clearCurrentVaccineQrCertificatesUseCaseProvider = clearCurrentVaccineQrCertificatesUseCaseProvider;
    this.confirmPendingQrCertificateUseCaseProvider = confirmPendingQrCertificateUseCaseProvider;
  }

  @Override
  public ConfirmPendingQrCertificateViewModel get() {
    // The providers are resolved left to right on each call, so each view model gets whatever they
    // yield at that moment. An exception from any one of them stops construction before the
    // constructor runs.
    return newInstance(decodersProvider.get(), loadPendingQrCertificateUseCaseProvider.get(), clearCurrentVaccineQrCertificatesUseCaseProvider.get(), confirmPendingQrCertificateUseCaseProvider.get());
  }

  public static ConfirmPendingQrCertificateViewModel_Factory create(
      Provider<Decoders> decodersProvider,
      Provider<LoadPendingQrCertificateUseCase> loadPendingQrCertificateUseCaseProvider,
      Provider<ClearCurrentVaccineQrCertificatesUseCase> clearCurrentVaccineQrCertificatesUseCaseProvider,
      Provider<ConfirmPendingQrCertificateUseCase> confirmPendingQrCertificateUseCaseProvider) {
    return new ConfirmPendingQrCertificateViewModel_Factory(decodersProvider, loadPendingQrCertificateUseCaseProvider, clearCurrentVaccineQrCertificatesUseCaseProvider, confirmPendingQrCertificateUseCaseProvider);
  }

  /**
   * The argument order mirrors the constructor, and the four parameters have distinct types, so a
   * swapped pair would not compile.
   */
  public static ConfirmPendingQrCertificateViewModel newInstance(Decoders decoders,
      LoadPendingQrCertificateUseCase loadPendingQrCertificateUseCase,
      ClearCurrentVaccineQrCertificatesUseCase clearCurrentVaccineQrCertificatesUseCase,
      ConfirmPendingQrCertificateUseCase confirmPendingQrCertificateUseCase) {
    return new ConfirmPendingQrCertificateViewModel(decoders, loadPendingQrCertificateUseCase, clearCurrentVaccineQrCertificatesUseCase, confirmPendingQrCertificateUseCase);
  }
}
