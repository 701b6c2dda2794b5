/*
 * Extension functions on PxTelemetry that each build one Event.Product for a card-stack click and
 * pass it to logEvent, converting every attribute value to a string first.
 */
package co.rallaro.telemetry.cards

import co.rallaro.telemetry.core.Event
import co.rallaro.telemetry.core.PxTelemetry

private const val CARD_ID_ATTRIBUTE = "card_id"

private const val LOADED_CARDS_COUNT_ATTRIBUTE = "loaded_cards_no"

private const val ORG_ID_ATTRIBUTE = "org_id"

private const val PREFETCH_READERS_COUNT_ATTRIBUTE = "card_no_prefetch_readers"

/**
 * All four values go into a single attribute map, and the card count is sent as its decimal
 * string, so 3 becomes "3".
 */
fun PxTelemetry.logCardsStackCardClick(cardId: String, orgId: String, userId: String, userCardsCount: Int) =
    logEvent(
        Event.Product(
            name = "cards_card_detail_click",
            attributes = mapOf(
                CARD_ID_ATTRIBUTE to cardId,
                ORG_ID_ATTRIBUTE to orgId,
                USER_ID_ATTRIBUTE to userId,
                USER_CARDS_COUNT_ATTRIBUTE to userCardsCount.toString(),
            ),
        )
    )

/**
 * Org ids are joined with commas under the single org id key, so [a, b] gives "a,b" and an empty
 * list gives an empty string.
 */
fun PxTelemetry.logCardsStackGetHelpClick(orgIds: List<String>, userCardsCount: Int) =
    logEvent(
        Event.Product(
            name = "cards_get_help",
            attributes = mapOf(
                ORG_ID_ATTRIBUTE to orgIds.joinToString(","),
                USER_CARDS_COUNT_ATTRIBUTE to userCardsCount.toString(),
            ),
        )
    )
