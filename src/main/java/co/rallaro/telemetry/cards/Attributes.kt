/*
 * Attribute key constants used in the maps of card telemetry events.
 */
package co.rallaro.telemetry.cards

const val USER_CARDS_COUNT_ATTRIBUTE = "user_cards_no"

const val USER_CARDS_ORG_IDS_ATTRIBUTE = "orgIDs"

const val USER_ID_ATTRIBUTE = "core_user_id"
