/*
 * Defines a closed hierarchy of door-related events, each carrying an id, display name, target id,
 * org fields, signal strength and a type string. Every concrete event is a DoorEvent, in one of
 * three groups: availability kinds (tap-in, manual, or both), a restricted kind with an end value,
 * and three denial kinds under DeniedAccessEvent. ContextualEventEntity.toContextualEvent builds
 * these from cached rows and picks the subclass from the stored enum.
 */
package co.rallaro.core.contextual

/**
 * Sealed so that a when over the subclasses can be exhaustive without an else branch.
 */
sealed class ContextualEvent(
    val id: String,
    val name: String,
    val targetId: String,
    val orgName: String,
    val orgId: String?,
    val type: String
) {
    /**
     * Set when the object is constructed, not passed in, so an event rebuilt by
     * ContextualEventEntity.toContextualEvent gets the rebuild time rather than the entity's
     * stored timestamp.
     */
    val timestamp: Long = System.currentTimeMillis()

    /**
     * Forwards its presence-prefixed arguments to the base fields. orgName receives
     * presenceHealth, which the entity fills from its health column. presenceRssi is the only
     * field added at this level.
     */
    sealed class DoorEvent(
        presenceId: String,
        presenceName: String,
        presenceTargetId: String,
        presenceHealth: String,
        presenceOrgId: String?,
        val presenceRssi: Int,
        eventType: String
    ) : ContextualEvent(
        id = presenceId,
        name = presenceName,
        targetId = presenceTargetId,
        orgName = presenceHealth,
        orgId = presenceOrgId,
        type = eventType
    ) {
        // Built from TAP_IN_MANUAL rows. Like its siblings it adds no members, so only its class
        // tells the kinds apart.
        class TapInAndManualAvailableDoorEvent(
            presenceId: String,
            presenceName: String,
            presenceTargetId: String,
            presenceHealth: String,
            presenceOrgId: String?,
            presenceRssi: Int,
            eventType: String
        ) : DoorEvent(presenceId, presenceName, presenceTargetId, presenceHealth, presenceOrgId, presenceRssi, eventType)

        class TapInAvailableDoorEvent(
            presenceId: String,
            presenceName: String,
            presenceTargetId: String,
            presenceHealth: String,
            presenceOrgId: String?,
            presenceRssi: Int,
            eventType: String
        ) : DoorEvent(presenceId, presenceName, presenceTargetId, presenceHealth, presenceOrgId, presenceRssi, eventType)

        class ManualAvailableDoorEvent(
            presenceId: String,
            presenceName: String,
            presenceTargetId: String,
            presenceHealth: String,
            presenceOrgId: String?,
            presenceRssi: Int,
            eventType: String
        ) : DoorEvent(presenceId, presenceName, presenceTargetId, presenceHealth, presenceOrgId, presenceRssi, eventType)

        // restrictedEndAt is non-null here, and toContextualEvent substitutes an empty string when
        // the cached restrictedAt column is null.
        class RestrictedAccessEvent(
            presenceId: String,
            presenceName: String,
            presenceTargetId: String,
            presenceHealth: String,
            presenceOrgId: String?,
            val restrictedEndAt: String,
            presenceRssi: Int,
            eventType: String
        ) : DoorEvent(presenceId, presenceName, presenceTargetId, presenceHealth, presenceOrgId, presenceRssi, eventType)

        // Groups the three denial outcomes so callers can match any denial with a single is
        // DeniedAccessEvent check.
        sealed class DeniedAccessEvent(
            presenceId: String,
            presenceName: String,
            presenceTargetId: String,
            presenceHealth: String,
            presenceOrgId: String?,
            presenceRssi: Int,
            eventType: String
        ) : DoorEvent(presenceId, presenceName, presenceTargetId, presenceHealth, presenceOrgId, presenceRssi, eventType) {
            class GeneralDenied(
                presenceId: String,
                presenceName: String,
                presenceTargetId: String,
                presenceHealth: String,
                presenceOrgId: String?,
                presenceRssi: Int,
                eventType: String
            ) : DeniedAccessEvent(presenceId, presenceName, presenceTargetId, presenceHealth, presenceOrgId, presenceRssi, eventType)

            class NoPolicy(
                presenceId: String,
                presenceName: String,
                presenceTargetId: String,
                presenceHealth: String,
                presenceOrgId: String?,
                presenceRssi: Int,
                eventType: String
            ) : DeniedAccessEvent(presenceId, presenceName, presenceTargetId, presenceHealth, presenceOrgId, presenceRssi, eventType)

            class DeniedByAdmin(
                presenceId: String,
                presenceName: String,
                presenceTargetId: String,
                presenceHealth: String,
                presenceOrgId: String?,
                presenceRssi: Int,
                eventType: String
            ) : DeniedAccessEvent(presenceId, presenceName, presenceTargetId, presenceHealth, presenceOrgId, presenceRssi, eventType)
        }
    }
}
