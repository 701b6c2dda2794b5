/*
 * Declares the method through which DeviceActivatedActivity receives its injected dependencies.
 */
package co.rallaro.onboarding.activated;

public interface DeviceActivatedActivity_GeneratedInjector {
  void injectDeviceActivatedActivity(DeviceActivatedActivity deviceActivatedActivity);
}
