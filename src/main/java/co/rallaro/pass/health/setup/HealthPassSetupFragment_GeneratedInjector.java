/*
 * Declares the method through which HealthPassSetupFragment receives its injected dependencies.
 */
package co.rallaro.pass.health.setup;

public interface HealthPassSetupFragment_GeneratedInjector {
  void injectHealthPassSetupFragment(HealthPassSetupFragment healthPassSetupFragment);
}
