/*
 * Maps each UserCard subtype to the string resource for its type label, for display in the UI.
 */
package co.rallaro.core.card

import androidx.annotation.StringRes
import co.rallaro.R

@StringRes
fun UserCard.getCardTypeStringRes(): Int {
    return when (this) {
        is UserCard.AccessCard -> R.string.card_type_access
        is UserCard.VisitorCard -> R.string.card_type_visitor
        is UserCard.HealthCard -> R.string.card_type_health
    }
}
