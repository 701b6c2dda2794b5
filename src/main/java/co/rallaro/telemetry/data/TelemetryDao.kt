package co.rallaro.telemetry.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction

@Dao
abstract class TelemetryDao {

    @Insert
    protected abstract fun insertEvent(event: PendingEventEntity): Long

    @Insert
    protected abstract fun insertCollections(collections: List<PendingEventCollectionEntity>)

    /** The event and one pending collection per collector are stored together or not at all. */
    @Transaction
    open fun insertEventFor(event: PendingEventEntity, collectorNames: List<String>) {
        val eventId = insertEvent(event)
        insertCollections(collectorNames.map { PendingEventCollectionEntity(eventId, it) })
    }

    @Query(
        "SELECT e.id AS id, c.collectorName AS collectorName, e.eventData AS eventData " +
            "FROM pending_event_collection c JOIN pending_event e ON e.id = c.eventId " +
            "WHERE c.isProcessing = 0 ORDER BY e.id"
    )
    abstract fun getPendingEventCollections(): List<PendingEventCollectionQueryEntity>

    @Query(
        "UPDATE pending_event_collection SET isProcessing = :isProcessing " +
            "WHERE collectorName = :collectorName AND eventId = :eventId"
    )
    abstract fun setProcessing(collectorName: String, eventId: Long, isProcessing: Boolean)

    @Query(
        "DELETE FROM pending_event_collection " +
            "WHERE collectorName = :collectorName AND eventId = :eventId AND isProcessing = 1"
    )
    protected abstract fun deleteCollectionIfProcessing(collectorName: String, eventId: Long)

    @Query("DELETE FROM pending_event WHERE id NOT IN (SELECT eventId FROM pending_event_collection)")
    protected abstract fun deleteCollectedEvents()

    /** Drops the event itself once no collector is owed it any more. */
    @Transaction
    open fun removeCollectionIfProcessing(collectorName: String, eventId: Long) {
        deleteCollectionIfProcessing(collectorName, eventId)
        deleteCollectedEvents()
    }
}
