/*
 * Converts between the UserCard domain types and one flat Room row. Shared fields are kept as
 * columns, and each subtype's details are kept as a JSON string. fromUserCard derives cardType
 * from the subtype and encodes the matching details entity. toUserCard reverses this, choosing a
 * decoder from cardType. The active flag sits outside the constructor, so each direction copies it
 * across by hand after building the object.
 */
package co.rallaro.core.card

import androidx.room.Entity
import androidx.room.PrimaryKey
import co.rallaro.access.AccessCardDetailsEntity
import co.rallaro.health.HealthCardDetailsEntity
import co.rallaro.visitor.VisitorCardDetailsEntity
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import timber.log.Timber

@Entity(tableName = "user_cards")
data class UserCardEntity(
    @PrimaryKey
    val cardId: String,
    val cardName: String,
    val orgId: String,
    val photo: String,
    val owner: Boolean,
    val admin: Boolean,
    val cardType: CardType,
    val enabled: Boolean,
    val permissionPending: Boolean,
    val isRejected: Boolean,
    val serialisedDetails: String,
) {
    /**
     * Because this is not a constructor parameter, data-class equals, hashCode and copy ignore it,
     * and copy() resets it to false.
     */
    var active: Boolean = false

    fun toUserCard(): UserCard {
        // serialisedDetails must hold JSON for the type named by cardType, as written by
        // serialise. For example, a HEALTH row is decoded as HealthCardDetailsEntity and then
        // mapped to HealthCardDetails.
        return when (cardType) {
            CardType.ACCESS -> toAccessCard()
            CardType.VISITOR -> toVisitorCard()
            CardType.HEALTH -> toHealthCard()
            else -> {
                // Any CardType other than the three listed logs the whole row and falls back to
                // the access decoder.
                Timber.e("Invalid card type saved to the database. Reading as access card. $this")
                toAccessCard()
            }
        }
    }

    private fun toAccessCard(): UserCard.AccessCard {
        // Uses the default Json configuration, which throws on malformed text or unknown keys. A
        // corrupt row therefore makes toUserCard throw instead of returning a card.
        val details =
            Json.decodeFromString<AccessCardDetailsEntity>(serialisedDetails)
                .toAccessCardDetails()
        // Arguments are passed by position. The four Boolean flags are adjacent, so reordering
        // them would still compile but would swap their values.
        return UserCard.AccessCard(
            cardId,
            cardName,
            orgId,
            photo,
            owner,
            admin,
            enabled,
            permissionPending,
            isRejected,
            details
        ).also { it.active = active }
    }

    private fun toVisitorCard(): UserCard.VisitorCard {
        val details =
            Json.decodeFromString<VisitorCardDetailsEntity>(serialisedDetails)
                .toVisitorCardDetails()
        return UserCard.VisitorCard(
            cardId,
            cardName,
            orgId,
            photo,
            owner,
            admin,
            enabled,
            permissionPending,
            isRejected,
            details
        ).also { it.active = active }
    }

    private fun toHealthCard(): UserCard.HealthCard {
        val details =
            Json.decodeFromString<HealthCardDetailsEntity>(serialisedDetails)
                .toHealthCardDetails()
        return UserCard.HealthCard(
            cardId,
            cardName,
            orgId,
            photo,
            owner,
            admin,
            enabled,
            permissionPending,
            isRejected,
            details
        ).also { it.active = active }
    }

    companion object {
        /**
         * The inverse of toUserCard. Both cardType and serialisedDetails come from the same
         * subtype, so rows written here always decode with the matching decoder.
         */
        fun fromUserCard(userCard: UserCard): UserCardEntity {
            return UserCardEntity(
                userCard.cardId,
                userCard.cardName,
                userCard.orgId,
                userCard.photo,
                userCard.owner,
                userCard.admin,
                getCardType(userCard),
                userCard.enabled,
                userCard.permissionPending,
                userCard.isRejected,
                serialise(userCard),
            ).also { it.active = userCard.active }
        }

        /**
         * Any subtype other than VisitorCard or HealthCard, including AccessCard, maps to ACCESS.
         */
        private fun getCardType(userCard: UserCard): CardType = when (userCard) {
            is UserCard.VisitorCard -> CardType.VISITOR
            is UserCard.HealthCard -> CardType.HEALTH
            else -> CardType.ACCESS
        }

        private fun serialise(userCard: UserCard): String {
            // This when has no else branch yet is exhaustive, so UserCard is sealed. Adding a
            // subtype stops this from compiling until a branch is added.
            return when (userCard) {
                is UserCard.AccessCard -> {
                    Json.encodeToString(
                        AccessCardDetailsEntity.fromAccessCardDetails(
                            userCard.details
                        )
                    )
                }

                is UserCard.VisitorCard -> {
                    Json.encodeToString(
                        VisitorCardDetailsEntity.fromVisitorCardDetails(
                            userCard.details
                        )
                    )
                }

                is UserCard.HealthCard -> {
                    Json.encodeToString(
                        HealthCardDetailsEntity.fromHealthCardDetails(
                            userCard.details
                        )
                    )
                }
            }
        }
    }
}
