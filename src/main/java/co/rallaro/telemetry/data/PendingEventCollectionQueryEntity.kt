/*
 * Turns a queried row that pairs a pending event's JSON with a collector name into a
 * PendingEventCollectionItem, decoding the event with the default Json configuration.
 */
package co.rallaro.telemetry.data

import co.rallaro.telemetry.core.Event
import co.rallaro.telemetry.core.PendingEventCollectionItem
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

data class PendingEventCollectionQueryEntity(
    val id: Long,
    val collectorName: String,
    val eventData: String,
) {
    fun toPendingEventCollectionItem(): PendingEventCollectionItem {
        // Throws if eventData is not valid Event JSON.
        val event = Json.decodeFromString<Event>(eventData)
        return PendingEventCollectionItem(
            id = id,
            event = event,
            collectorName = collectorName
        )
    }
}
