/*
 * Room row for one cached contextual event, keyed by id, that converts itself back into the
 * matching ContextualEvent subclass. The type column selects the subclass. restrictedAt is read
 * only for RESTRICTED rows, and the health column feeds the event's orgName through
 * presenceHealth.
 */
package co.rallaro.core.contextual

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The type is stored as its enum ordinal through ContextualEventEntityTypeConverter, so reordering
 * ContextualEventEntityType would remap existing rows. The timestamp column is what
 * ContextualEventDao.removeOldEvents compares against.
 */
@Entity(tableName = ContextualEventCache.CONTEXTUAL_EVENT_CACHE_TABLE_NAME)
data class ContextualEventEntity(

    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String,
    @ColumnInfo(name = "name")
    val name: String,
    @ColumnInfo(name = "timestamp")
    val timestamp: Long,
    @ColumnInfo(name = "targetId")
    val targetId: String,
    @ColumnInfo(name = "health")
    val health: String,
    @ColumnInfo(name = "orgId")
    val orgId: String?,
    @ColumnInfo(name = "restrictedAt")
    val restrictedAt: String?,
    @ColumnInfo(name = "rssi")
    val rssi: Int,
    @ColumnInfo(name = "type")
    val type: ContextualEventEntityType
) {
    /**
     * Maps each enum value to one subclass, copying id, name, targetId, health, orgId and rssi
     * unchanged and setting eventType to the enum's name. For example, a TAP_IN row yields a
     * TapInAvailableDoorEvent whose type is "TAP_IN". The stored timestamp is not passed, so the
     * result's timestamp is the time this method runs.
     */
    fun toContextualEvent(): ContextualEvent {
        // The when covers all seven constants with no else, so adding a constant fails compilation
        // until a branch is added here.
        return when (type) {
            ContextualEventEntityType.TAP_IN_MANUAL -> {
                ContextualEvent.DoorEvent.TapInAndManualAvailableDoorEvent(
                    presenceId = id,
                    presenceName = name,
                    presenceTargetId = targetId,
                    presenceHealth = health,
                    presenceOrgId = orgId,
                    presenceRssi = rssi,
                    eventType = ContextualEventEntityType.TAP_IN_MANUAL.name
                )
            }
            ContextualEventEntityType.TAP_IN -> {
                ContextualEvent.DoorEvent.TapInAvailableDoorEvent(
                    presenceId = id,
                    presenceName = name,
                    presenceTargetId = targetId,
                    presenceHealth = health,
                    presenceOrgId = orgId,
                    presenceRssi = rssi,
                    eventType = ContextualEventEntityType.TAP_IN.name
                )
            }
            ContextualEventEntityType.MANUAL -> ContextualEvent.DoorEvent.ManualAvailableDoorEvent(
                presenceId = id,
                presenceName = name,
                presenceTargetId = targetId,
                presenceHealth = health,
                presenceOrgId = orgId,
                presenceRssi = rssi,
                eventType = ContextualEventEntityType.MANUAL.name
            )
            // Only branch that reads restrictedAt. A null column becomes an empty restrictedEndAt.
            ContextualEventEntityType.RESTRICTED -> ContextualEvent.DoorEvent.RestrictedAccessEvent(
                presenceId = id,
                presenceName = name,
                presenceTargetId = targetId,
                presenceHealth = health,
                presenceOrgId = orgId,
                restrictedEndAt = restrictedAt ?: "",
                presenceRssi = rssi,
                eventType = ContextualEventEntityType.RESTRICTED.name
            )
            // The three denial types below build DeniedAccessEvent subclasses.
            ContextualEventEntityType.GENERAL_DENIED -> ContextualEvent.DoorEvent.DeniedAccessEvent.GeneralDenied(
                presenceId = id,
                presenceName = name,
                presenceTargetId = targetId,
                presenceHealth = health,
                presenceOrgId = orgId,
                presenceRssi = rssi,
                eventType = ContextualEventEntityType.GENERAL_DENIED.name
            )
            ContextualEventEntityType.NO_POLICY_DENIED -> ContextualEvent.DoorEvent.DeniedAccessEvent.NoPolicy(
                presenceId = id,
                presenceName = name,
                presenceTargetId = targetId,
                presenceHealth = health,
                presenceOrgId = orgId,
                presenceRssi = rssi,
                eventType = ContextualEventEntityType.NO_POLICY_DENIED.name
            )
            ContextualEventEntityType.ADMIN_DENIED -> ContextualEvent.DoorEvent.DeniedAccessEvent.DeniedByAdmin(
                presenceId = id,
                presenceName = name,
                presenceTargetId = targetId,
                presenceHealth = health,
                presenceOrgId = orgId,
                presenceRssi = rssi,
                eventType = ContextualEventEntityType.ADMIN_DENIED.name
            )
        }
    }
}
