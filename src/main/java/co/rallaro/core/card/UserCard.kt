/*
 * Models a user's card as one of three closed variants (visitor, health, access). Each variant is
 * a data class holding the shared identity and status flags plus its own details object. The base
 * class derives two status rules from the flags, and every variant restates them with the same
 * result. A `when` over `UserCard` therefore needs exactly these three branches.
 */
package co.rallaro.core.card

import co.rallaro.access.AccessCardDetails
import co.rallaro.health.HealthCardDetails
import co.rallaro.visitor.VisitorCardDetails

sealed class UserCard {
    abstract val cardId: String
    abstract val cardName: String
    abstract val orgId: String
    abstract var photo: String
    abstract var owner: Boolean
    abstract var admin: Boolean
    abstract var enabled: Boolean
    abstract var permissionPending: Boolean
    abstract var isRejected: Boolean
    abstract var active: Boolean

    /**
     * A card can be disabled only when its holder is neither owner nor admin; for example,
     * owner=false with admin=true gives false.
     */
    open fun userCanDisable() = !owner && !admin
    /**
     * Owner or admin status counts as enabled regardless of the flag; for example, enabled=false
     * with owner=true yields true.
     */
    open fun isCardEnabled() = (enabled || owner || admin)

    data class VisitorCard(
        override val cardId: String,
        override val cardName: String,
        override val orgId: String,
        override var photo: String,
        override var owner: Boolean,
        override var admin: Boolean,
        override var enabled: Boolean,
        override var permissionPending: Boolean,
        override var isRejected: Boolean,
        val details: VisitorCardDetails
    ): UserCard() {
        // Declared in the body rather than the constructor, so `equals`, `hashCode`, `toString`
        // and `copy` ignore it, and any copy starts with `active` set to false.
        override var active: Boolean = false

        override fun userCanDisable() = !owner && !admin
        override fun isCardEnabled() = (enabled || owner || admin)
    }

    data class HealthCard(
        override val cardId: String,
        override val cardName: String,
        override val orgId: String,
        override var photo: String,
        override var owner: Boolean,
        override var admin: Boolean,
        override var enabled: Boolean,
        override var permissionPending: Boolean,
        override var isRejected: Boolean,
        val details: HealthCardDetails
    ): UserCard() {
        override var active: Boolean = false

        override fun userCanDisable() = !owner && !admin
        override fun isCardEnabled() = (enabled || owner || admin)
    }

    data class AccessCard(
        override val cardId: String,
        override val cardName: String,
        override val orgId: String,
        override var photo: String,
        override var owner: Boolean,
        override var admin: Boolean,
        override var enabled: Boolean,
        override var permissionPending: Boolean,
        override var isRejected: Boolean,
        val details: AccessCardDetails
    ): UserCard() {
        /**
         * As in the other variants, this flag is excluded from data-class equality and is reset to
         * false by `copy`.
         */
        override var active: Boolean = false

        override fun userCanDisable() = !owner && !admin
        override fun isCardEnabled() = (enabled || owner || admin)
    }
}
