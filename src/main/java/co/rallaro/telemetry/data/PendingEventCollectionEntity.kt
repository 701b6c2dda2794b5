package co.rallaro.telemetry.data

import androidx.room.Entity

/**
 * An event (by id) still owed to one collector; isProcessing while that collector has it.
 */
@Entity(tableName = "pending_event_collection", primaryKeys = ["eventId", "collectorName"])
data class PendingEventCollectionEntity(
    val eventId: Long,
    val collectorName: String,
    val isProcessing: Boolean = false,
)
