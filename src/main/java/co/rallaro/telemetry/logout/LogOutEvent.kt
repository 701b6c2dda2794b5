package co.rallaro.telemetry.logout

import co.rallaro.telemetry.core.Event
import co.rallaro.telemetry.core.PxTelemetry

/**
 * Use [logUserForcedLogOut] when the app is logged out because the session expired.
 * For any other logout, use [logUserLogOut].
 */

fun PxTelemetry.logUserForcedLogOut() {
    logEvent(
        Event.Product(
            name = "logout",
            attributes = mapOf(LOGOUT_REASON_ATTRIBUTE to "session_expired"),
        ),
    )
}

/**
 * Shares the "logout" product id with the forced logout, so only the reason value "user" tells the
 * two apart.
 */
fun PxTelemetry.logUserLogOut() {
    logEvent(
        Event.Product(
            name = "logout",
            attributes = mapOf(LOGOUT_REASON_ATTRIBUTE to "user"),
        ),
    )
}
