/*
 * Declares a single method that injects dependencies into a given HealthPassTestScheduleActivity.
 */
package co.rallaro.health.schedule;

public interface HealthPassTestScheduleActivity_GeneratedInjector {
  void injectHealthPassTestScheduleActivity(HealthPassTestScheduleActivity healthPassTestScheduleActivity);
}
