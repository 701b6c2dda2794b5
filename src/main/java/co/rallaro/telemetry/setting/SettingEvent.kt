package co.rallaro.telemetry.setting

import co.rallaro.telemetry.core.Event
import co.rallaro.telemetry.core.PxTelemetry
import co.rallaro.util.location.LocationPermission

/**
 * Logs an express mode update event with the given location permission.
 * Express mode counts as enabled only with background location permission.
 * */
fun PxTelemetry.logExpressMode(
    permission: LocationPermission,
) {
    // FINE permission still logs enabled as "false", even though location reads "when_in_use".
    val enabled = permission == LocationPermission.BACKGROUND
    // Exhaustive with no else, so a new LocationPermission value won't compile until it gets a
    // label here.
    val locationPermission = when (permission) {
        LocationPermission.BACKGROUND -> "always"
        LocationPermission.FINE -> "when_in_use"
        LocationPermission.DENY -> "denied"
    }
    logEvent(
        event = Event.Product(
            name = "express_mode_update",
            attributes = mapOf(
                EXPRESS_MODE_ENABLE_ATTRIBUTE to if (enabled) "true" else "false",
                EXPRESS_MODE_LOCATION_ATTRIBUTE to locationPermission,
            )
        )
    )
}
