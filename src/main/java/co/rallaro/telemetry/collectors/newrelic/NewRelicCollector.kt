/*
 * Sends batches of queued telemetry events to New Relic as custom events and reports progress for
 * each event id through the supplied callbacks. Another thread can call onStopRequested to end
 * collection between events. Only events that pass shouldProcessEvent are actually recorded.
 */
package co.rallaro.telemetry.collectors.newrelic

import co.rallaro.telemetry.core.Collector
import co.rallaro.telemetry.core.Event
import com.newrelic.agent.android.NewRelic

class NewRelicCollector : Collector {
    /**
     * Volatile so that a stop set on another thread is seen by the running loop.
     */
    @Volatile
    private var stopRequested: Boolean = false

    override fun onStopRequested() {
        stopRequested = true
    }

    override suspend fun collect(
        eventsBatch: List<Pair<Long, Event>>,
        onProcessingStarted: (eventId: Long) -> Unit,
        onEventCollected: (eventId: Long) -> Unit,
        onEventCollectError: (eventId: Long, throwable: Throwable) -> Unit
    ) {
        for (eventEntry in eventsBatch) {
            if (stopRequested) {
                // Break the loop as we receive the cancellation signal.
                break
            }
            val (eventId, event) = eventEntry
            onProcessingStarted(eventId)
            // Events filtered out here are still reported as collected below, so callers treat
            // them as done although nothing was recorded.
            if (shouldProcessEvent(event)) {
                NewRelic.recordCustomEvent(
                    event.tag,
                    event.name,
                    event.attrs.withNoneEmptyValue()
                )
            }
            onEventCollected(eventId)
        }
    }

    // Replaces empty attribute values with a default placeholder value.
    private fun Map<String, String>.withNoneEmptyValue(): Map<String, String> {
        // Works on a copy, so {a="", b="x"} becomes {a="px_none", b="x"} and the receiver map is
        // left unchanged.
        return this.toMutableMap().apply {
            this.forEach { entry ->
                if (entry.value.isEmpty()) {
                    this[entry.key] = DEFAULT_ATTRIBUTE
                }
            }
        }
    }

    /**
     * The event's runtime class must equal one of the four listed types, and its tag must be in
     * Event.DEFAULT_TAGS.
     */
    override fun shouldProcessEvent(event: Event): Boolean {
        return (
            event::class in listOf(
                Event.Development::class,
                Event.Error::class,
                Event.Product::class,
                Event.Warning::class
            ) &&
                event.tag in Event.DEFAULT_TAGS
            )
    }

    companion object {
        private const val DEFAULT_ATTRIBUTE = "px_none"
    }
}
