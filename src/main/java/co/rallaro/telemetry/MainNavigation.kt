/*
 * Logs product events for taps on the profile and activity entries of the main navigation; both
 * send the same user id, card count and origin attributes built by mapOfNavAttributes.
 */
package co.rallaro.telemetry

import co.rallaro.telemetry.core.Event
import co.rallaro.telemetry.core.PxTelemetry

fun PxTelemetry.logMainNavigationProfileClick(userId: String, userCardsCount: Int, navigatingFrom: String) {
    logEvent(Event.Product(
        name = "cards_profile_nav",
        attributes = mapOfNavAttributes(userId, userCardsCount, navigatingFrom),
    ))
}
fun PxTelemetry.logMainNavigationActivityClick(userId: String, userCardsCount: Int, navigatingFrom: String) {
    logEvent(Event.Product(
        name = "cards_activity_nav",
        attributes = mapOfNavAttributes(userId, userCardsCount, navigatingFrom),
    ))
}
