/*
 * Fills two fields of a QrCodeVideoReaderActivity once it exists: hapticFeedback and
 * qrCodeVideoScanner. injectMembers takes one value from each stored provider and passes it to a
 * static setter that writes the field directly; the setters are public so other injection code can
 * set each field on its own.
 */
package co.rallaro.pass.health.vaccination.qr.scanning;

import co.rallaro.common.haptic.HapticFeedback;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QrCodeVideoReaderActivity_MembersInjector implements MembersInjector<QrCodeVideoReaderActivity> {
  private final Provider<HapticFeedback> hapticFeedbackProvider;

  private final Provider<CameraxQRVideoScanner> qrCodeVideoScannerProvider;

  public QrCodeVideoReaderActivity_MembersInjector(Provider<HapticFeedback> hapticFeedbackProvider,
      Provider<CameraxQRVideoScanner> qrCodeVideoScannerProvider) {
    this.hapticFeedbackProvider = hapticFeedbackProvider;
    this.qrCodeVideoScannerProvider = qrCodeVideoScannerProvider;
  }

  public static MembersInjector<QrCodeVideoReaderActivity> create(
      Provider<HapticFeedback> hapticFeedbackProvider,
      Provider<CameraxQRVideoScanner> qrCodeVideoScannerProvider) {
    return new QrCodeVideoReaderActivity_MembersInjector(hapticFeedbackProvider, qrCodeVideoScannerProvider);
  }

  @Override
  public void injectMembers(QrCodeVideoReaderActivity instance) {
    // Haptic feedback is set before the scanner, but each field is written independently, so
    // neither value depends on the other.
    injectHapticFeedback(instance, hapticFeedbackProvider.get());
    injectQrCodeVideoScanner(instance, qrCodeVideoScannerProvider.get());
  }

  public static void injectHapticFeedback(QrCodeVideoReaderActivity instance,
      HapticFeedback hapticFeedback) {
    instance.hapticFeedback = hapticFeedback;
  }

  /**
   * CameraxQRVideoScanner_Factory.get builds a new scanner on every call, so when that factory
   * backs this provider each activity receives its own scanner; a null argument is stored
   * unchanged.
   */
  public static void injectQrCodeVideoScanner(QrCodeVideoReaderActivity instance,
      CameraxQRVideoScanner qrCodeVideoScanner) {
    instance.qrCodeVideoScanner = qrCodeVideoScanner;
  }
}
