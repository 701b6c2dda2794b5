/*
 * Closed set of location permission levels, each one a singleton object.
 */
package co.rallaro.util.location

sealed class LocationPermission {
    object BACKGROUND : LocationPermission()
    object FINE : LocationPermission()
    object DENY : LocationPermission()
}
