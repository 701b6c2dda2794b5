/*
 * Declares one hook for injecting members into a HealthShareRequestActivity.
 */
package co.rallaro.health.request;

public interface HealthShareRequestActivity_GeneratedInjector {
  void injectHealthShareRequestActivity(HealthShareRequestActivity healthShareRequestActivity);
}
