package co.rallaro.telemetry.core

/**
 * One event still to be handed to the collector named [collectorName] (a Collector class name).
 */
data class PendingEventCollectionItem(
    val id: Long,
    val event: Event,
    val collectorName: String,
)
