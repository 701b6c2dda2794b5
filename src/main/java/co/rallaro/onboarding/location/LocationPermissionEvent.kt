/*
 * Events emitted by the location permission view model.
 */
package co.rallaro.onboarding.location

sealed class LocationPermissionEvent {
    object LocationPermissionGranted : LocationPermissionEvent()
}
