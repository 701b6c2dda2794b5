/*
 * Pairs the granted permission level with whether location is switched on.
 */
package co.rallaro.util.location

data class LocationStatus(val locationPermission: LocationPermission, val locationEnabled: Boolean)
