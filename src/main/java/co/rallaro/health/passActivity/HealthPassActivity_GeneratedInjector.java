/*
 * Declares one hook that injects members into a HealthPassActivity.
 */
package co.rallaro.health.passActivity;

public interface HealthPassActivity_GeneratedInjector {
  void injectHealthPassActivity(HealthPassActivity healthPassActivity);
}
