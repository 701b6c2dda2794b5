package co.rallaro.telemetry.data

import co.rallaro.telemetry.collectors.newrelic.NewRelicCollector
import co.rallaro.telemetry.collectors.receipts.ReceiptsCollector
import co.rallaro.telemetry.core.Event
import co.rallaro.telemetry.core.PendingEventCollectionItem
import co.rallaro.telemetry.core.TelemetryRepository
import javax.inject.Inject
import timber.log.Timber

class TelemetryRepositoryImpl @Inject constructor(
    private val database: TelemetryDatabase
) : TelemetryRepository {

    private val dao: TelemetryDao get() = database.telemetryDao()

    override suspend fun logEvent(event: Event) {
        dao.insertEventFor(PendingEventEntity.fromEvent(event), COLLECTORS)
    }

    override fun getPendingEventCollections(): List<PendingEventCollectionItem> =
        dao.getPendingEventCollections().map { it.toPendingEventCollectionItem() }

    override fun setEventCollectionProcessingStatus(collectorName: String, eventId: Long, isProcessing: Boolean) {
        dao.setProcessing(collectorName, eventId, isProcessing)
    }

    override fun removeEventCollectionIfProcessing(collectorName: String, eventId: Long) {
        dao.removeCollectionIfProcessing(collectorName, eventId)
    }

    override fun setEventCollectFailed(collectorName: String, eventId: Long, error: Throwable) {
        Timber.w(error, "collector %s failed on event %d", collectorName, eventId)
        dao.setProcessing(collectorName, eventId, false)
    }

    override suspend fun clear() {
        database.clearAllTables()
    }

    companion object {
        /** Every event is handed to each of these collectors (class names, built by reflection). */
        val COLLECTORS: List<String> = listOf(NewRelicCollector::class.java.name, ReceiptsCollector::class.java.name)
    }
}
