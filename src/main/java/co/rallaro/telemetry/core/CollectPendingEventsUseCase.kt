/*
 * Drains pending event collections from the repository. Rows are grouped by collector class name
 * in first-seen order, one collector is instantiated per name, and each collector receives its
 * batch with callbacks that mark rows as processing, remove them once collected or record the
 * error. The collectors from the latest run are kept so onStopRequested can forward a stop to
 * them.
 */
package co.rallaro.telemetry.core

import javax.inject.Inject
import timber.log.Timber

class CollectPendingEventsUseCase @Inject constructor(
    private val repository: TelemetryRepository,
    private val telemetryClassLoader: TelemetryClassLoader
) {
    /**
     * Volatile so a stop request made on another thread sees the list from the most recent invoke;
     * each run replaces the list.
     */
    @Volatile
    private var instantiatedCollectors: List<Collector> = emptyList()

    suspend operator fun invoke() {
        val eventBatch = loadPendingEventsBatch(repository)
        val collectors = instantiateCollectors(eventBatch.keys.toList())
        instantiatedCollectors = collectors.values.toList()

        // A name whose collector failed to instantiate has no map entry, so its rows are skipped
        // and left pending. Collectors run one after another, each collect suspending before the
        // next starts.
        eventBatch.forEach { (collectorName, eventList) ->
            collectors[collectorName]?.also { collector ->
                collector.collect(
                    eventsBatch = eventList,
                    onProcessingStarted = { eventId ->
                        repository.setEventCollectionProcessingStatus(
                            collectorName = collectorName,
                            eventId = eventId,
                            isProcessing = true
                        )
                    },
                    onEventCollected = { eventId ->
                        repository.removeEventCollectionIfProcessing(collectorName, eventId)
                    },
                    onEventCollectError = { eventId, error ->
                        repository.setEventCollectFailed(collectorName, eventId, error)
                    }
                )
            }
        }
    }

    fun onStopRequested() {
        instantiatedCollectors.forEach { it.onStopRequested() }
    }

    @Suppress("TooGenericExceptionCaught")
    private fun instantiateCollectors(collectorNames: List<String>): Map<String, Collector> {
        return LinkedHashMap<String, Collector>().apply {
            collectorNames.forEach { collectorName ->
                if (get(collectorName) == null) {
                    try {
                        put(
                            collectorName,
                            Collector.instantiate(telemetryClassLoader, collectorName)
                        )
                    } catch (e: Exception) {
                        Timber.e("Invalid collector defined: $collectorName. It needs to have a single default constructor or a constructor with a single Context argument.")
                    }
                }
            }
        }
    }

    private fun loadPendingEventsBatch(repository: TelemetryRepository): Map<String, List<Pair<Long, Event>>> {
        return LinkedHashMap<String, List<Pair<Long, Event>>>().apply {
            // Example: rows (A,1), (B,2), (A,3) give {A: [(1,e1), (3,e3)], B: [(2,e2)]}, keeping
            // repository order within each group.
            repository.getPendingEventCollections().forEach { pendingEventCollection ->
                val events = get(pendingEventCollection.collectorName).orEmpty()
                put(
                    pendingEventCollection.collectorName,
                    events + Pair(pendingEventCollection.id, pendingEventCollection.event)
                )
            }
        }
    }
}
