package co.rallaro.telemetry.core

/**
 * The pending-event store: each logged event waits here once per collector until that collector
 * has taken it. The non-suspending calls block, so callers run them off the main thread.
 */
interface TelemetryRepository {
    suspend fun logEvent(event: Event)

    /** The events waiting for a collector and not being processed right now, oldest first. */
    fun getPendingEventCollections(): List<PendingEventCollectionItem>

    fun setEventCollectionProcessingStatus(collectorName: String, eventId: Long, isProcessing: Boolean)

    fun removeEventCollectionIfProcessing(collectorName: String, eventId: Long)

    /** The event stays pending for that collector and is offered again on the next run. */
    fun setEventCollectFailed(collectorName: String, eventId: Long, error: Throwable)

    suspend fun clear()
}
