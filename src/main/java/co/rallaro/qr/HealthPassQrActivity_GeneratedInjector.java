/*
 * Declares the single hook that fills a HealthPassQrActivity's injected members.
 */
package co.rallaro.qr;

public interface HealthPassQrActivity_GeneratedInjector {
  void injectHealthPassQrActivity(HealthPassQrActivity healthPassQrActivity);
}
