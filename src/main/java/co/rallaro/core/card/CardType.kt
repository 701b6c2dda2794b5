/*
 * Lists the card categories and maps each one to the string and drawable resources shown when that
 * category's card list is empty.
 */
package co.rallaro.core.card

import co.rallaro.R

enum class CardType {
    ALL,
    ACCESS,
    HEALTH,
    VISITOR,
    UNKNOWN;

    /**
     * ALL and UNKNOWN share the generic resources in all three mappings, while VISITOR uses the
     * check-in and invitation resources.
     */
    fun getEmptyListTitleResourceId() = when (this) {
        ALL, UNKNOWN -> R.string.main_cards_empty_all_title
        ACCESS -> R.string.main_cards_empty_access_title
        HEALTH -> R.string.main_cards_empty_health_title
        VISITOR -> R.string.main_cards_empty_check_in_title
    }

    fun getEmptyListDescriptionResourceId() = when (this) {
        ALL, UNKNOWN -> R.string.main_cards_empty_all_description
        ACCESS -> R.string.main_cards_empty_access_description
        HEALTH -> R.string.main_cards_empty_health_description
        VISITOR -> R.string.main_cards_empty_check_in_description
    }

    fun getEmptyListIconResourceId() = when (this) {
        ALL, UNKNOWN -> R.drawable.ic_cards_empty_all
        ACCESS -> R.drawable.ic_cards_empty_access
        HEALTH -> R.drawable.ic_cards_empty_health
        VISITOR -> R.drawable.ic_cards_empty_invitation
    }
}
