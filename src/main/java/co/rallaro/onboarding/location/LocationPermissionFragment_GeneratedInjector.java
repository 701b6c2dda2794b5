/*
 * Declares one injection entry point that fills a LocationPermissionFragment.
 */
package co.rallaro.onboarding.location;

public interface LocationPermissionFragment_GeneratedInjector {
  void injectLocationPermissionFragment(LocationPermissionFragment locationPermissionFragment);
}
