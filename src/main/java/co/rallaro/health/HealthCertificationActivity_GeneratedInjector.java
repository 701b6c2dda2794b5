/*
 * Declares the hook a component implements to inject HealthCertificationActivity.
 */
package co.rallaro.health;

public interface HealthCertificationActivity_GeneratedInjector {
  void injectHealthCertificationActivity(HealthCertificationActivity healthCertificationActivity);
}
