package co.rallaro.contextual

import co.rallaro.core.contextual.ContextualEventEntity
import co.rallaro.core.contextual.ContextualEventEntityType
import co.rallaro.sdk.api.Presence

internal fun Presence.toContextualEventEntity(): ContextualEventEntity {
    val restrictionEnd = (restrictedEndAt)
    // Branch order matters. The three unlock branches need an empty restrictedEndAt, so a
    // non-empty restriction wins over both unlock flags and the denial flags.
    val (eventType, restrictedAt) =
        when {
            isAutoUnlockAvailable && isManualUnlockAvailable && restrictionEnd.isEmpty() -> {
                // User will be allowed in
                Pair(ContextualEventEntityType.TAP_IN_MANUAL, null)
            }

            isAutoUnlockAvailable && !isManualUnlockAvailable && restrictionEnd.isEmpty() -> {
                // User will be allowed in
                Pair(ContextualEventEntityType.TAP_IN, null)
            }

            !isAutoUnlockAvailable && isManualUnlockAvailable && restrictionEnd.isEmpty() -> {
                Pair(ContextualEventEntityType.MANUAL, null)
            }

            // Only RESTRICTED carries an end value. Every other type leaves restrictedEndAt null.
            restrictionEnd.isNotEmpty() -> {
                // User will not be allowed in
                Pair(ContextualEventEntityType.RESTRICTED, restrictionEnd)
            }

            // Only reached when restrictedEndAt is empty and neither unlock flag is set.
            isGrantDenied -> {
                // User will not be allowed in
                Pair(ContextualEventEntityType.ADMIN_DENIED, null)
            }

            isNoGrantOrNotFound -> {
                // User will not be allowed in
                Pair(ContextualEventEntityType.NO_POLICY_DENIED, null)
            }

            else -> {
                // defensive case
                Pair(ContextualEventEntityType.GENERAL_DENIED, null)
            }
        }

    // timestamp is the time of this conversion, not the time of the scan.
    return ContextualEventEntity(
        id = id,
        name = name(),
        timestamp = System.currentTimeMillis(),
        targetId = target.id,
        health = health?.bleName.orEmpty(),
        orgId = target?.orgId,
        type = eventType,
        restrictedAt = restrictedAt,
        rssi = rssi
    )
}
