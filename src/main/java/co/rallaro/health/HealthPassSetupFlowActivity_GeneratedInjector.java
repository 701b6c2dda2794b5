/*
 * Declares the member-injection method the Dagger graph calls to supply a
 * HealthPassSetupFlowActivity's dependencies.
 */
package co.rallaro.health;

public interface HealthPassSetupFlowActivity_GeneratedInjector {
  void injectHealthPassSetupFlowActivity(HealthPassSetupFlowActivity healthPassSetupFlowActivity);
}
