/*
 * Defines the Room table of events waiting to be collected; fromEvent stamps each event with the
 * current wall-clock time in milliseconds and stores it as JSON, which
 * PendingEventCollectionQueryEntity later decodes.
 */
package co.rallaro.telemetry.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import co.rallaro.telemetry.core.Event
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.util.Date

@Entity(tableName = "pending_event")
data class PendingEventEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    val createdAt: Long,
    val eventData: String,
) {
    companion object {
        fun fromEvent(
            event: Event,
        ): PendingEventEntity {
            return PendingEventEntity(
                createdAt = Date().time,
                eventData = Json.encodeToString(event)
            )
        }
    }
}
