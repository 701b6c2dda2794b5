/*
 * Declares the method a Dagger component implements to perform member injection on a
 * LimitedSupportCheckInActivity.
 */
package co.rallaro.contextual.alerts;

public interface LimitedSupportCheckInActivity_GeneratedInjector {
  void injectLimitedSupportCheckInActivity(LimitedSupportCheckInActivity limitedSupportCheckInActivity);
}
