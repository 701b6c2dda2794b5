/*
 * Builds string-to-string attribute maps for telemetry events, turning integer counts into text
 * with toString.
 */
package co.rallaro.telemetry

/**
 * The navigatingFrom value is stored under this key in the navigation map.
 */
private const val NAVIGATE_FROM_ATTRIBUTE = "cards_filter"

fun mapOfNavAttributes(userId: String, userCardsCount: Int, navigatingFrom: String): Map<String, String> = mapOf(
    "core_user_id" to userId,
    "user_cards_no" to userCardsCount.toString(),
    NAVIGATE_FROM_ATTRIBUTE to navigatingFrom,
)

/**
 * The receiver list becomes one bracketed string, so ["1", "2"] with 3 gives orgIDs "[1, 2]" and
 * user_cards_no "3".
 */
fun List<String>.mapOfTutorialAttributes(userCardNumber: Int): Map<String, String> = mapOf(
    "orgIDs" to MapHelperUtil.listToString(this),
    "user_cards_no" to userCardNumber.toString()
)
