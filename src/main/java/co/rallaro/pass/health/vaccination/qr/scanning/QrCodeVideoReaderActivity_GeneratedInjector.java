/*
 * Declares the method through which a Hilt component injects dependencies into a
 * QrCodeVideoReaderActivity.
 */
package co.rallaro.pass.health.vaccination.qr.scanning;

public interface QrCodeVideoReaderActivity_GeneratedInjector {
  void injectQrCodeVideoReaderActivity(QrCodeVideoReaderActivity qrCodeVideoReaderActivity);
}
