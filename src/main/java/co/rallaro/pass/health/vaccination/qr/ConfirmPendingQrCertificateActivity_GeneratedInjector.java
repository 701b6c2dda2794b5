/*
 * Declares the method through which ConfirmPendingQrCertificateActivity receives its injected
 * dependencies.
 */
package co.rallaro.pass.health.vaccination.qr;

public interface ConfirmPendingQrCertificateActivity_GeneratedInjector {
  void injectConfirmPendingQrCertificateActivity(
      ConfirmPendingQrCertificateActivity confirmPendingQrCertificateActivity);
}
