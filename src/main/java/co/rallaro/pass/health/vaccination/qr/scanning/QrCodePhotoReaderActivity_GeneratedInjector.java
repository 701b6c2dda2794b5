/*
 * Declares the method through which a Hilt component injects dependencies into a
 * QrCodePhotoReaderActivity.
 */
package co.rallaro.pass.health.vaccination.qr.scanning;

public interface QrCodePhotoReaderActivity_GeneratedInjector {
  void injectQrCodePhotoReaderActivity(QrCodePhotoReaderActivity qrCodePhotoReaderActivity);
}
