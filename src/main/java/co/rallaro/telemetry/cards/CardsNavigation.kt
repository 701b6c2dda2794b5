/*
 * Four PxTelemetry extensions log a cards navigation filter click as an Event.Product. They differ
 * only in the event name, and all of them build their attributes by passing the same three
 * arguments, in the same order, to mapOfNavAttributes.
 */
package co.rallaro.telemetry.cards

import co.rallaro.telemetry.mapOfNavAttributes
import co.rallaro.telemetry.core.Event
import co.rallaro.telemetry.core.PxTelemetry

/**
 * Logged under "cards_all_access", unlike the three variants below, whose names start with
 * "cards_filter_".
 */
fun PxTelemetry.logCardsNavigationAllFilterClick(userId: String, userCardsCount: Int, navigatingFrom: String) =
    logEvent(
        Event.Product(
            name = "cards_all_access",
            attributes = mapOfNavAttributes(userId, userCardsCount, navigatingFrom),
        )
    )

/**
 * This variant and the next two differ only in the name suffix: access, health and visit.
 */
fun PxTelemetry.logCardsNavigationAccessFilterClick(userId: String, userCardsCount: Int, navigatingFrom: String) =
    logEvent(
        Event.Product(
            name = "cards_filter_access",
            attributes = mapOfNavAttributes(userId, userCardsCount, navigatingFrom),
        )
    )

fun PxTelemetry.logCardsNavigationHealthFilterClick(userId: String, userCardsCount: Int, navigatingFrom: String) =
    logEvent(
        Event.Product(
            name = "cards_filter_health",
            attributes = mapOfNavAttributes(userId, userCardsCount, navigatingFrom),
        )
    )

fun PxTelemetry.logCardsNavigationVisitFilterClick(userId: String, userCardsCount: Int, navigatingFrom: String) =
    logEvent(
        Event.Product(
            name = "cards_filter_visit",
            attributes = mapOfNavAttributes(userId, userCardsCount, navigatingFrom),
        )
    )
