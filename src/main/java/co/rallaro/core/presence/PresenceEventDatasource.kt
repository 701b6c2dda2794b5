/*
 * Declares a source that turns SDK operation events for a presence into PresenceEvent values,
 * exposed as a flow of Events.
 */
package co.rallaro.core.presence

import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.sdk.api.Presence
import co.rallaro.sdk.services.ProxyOperation

import kotlinx.coroutines.flow.Flow

interface PresenceEventDatasource {
    suspend fun onPresenceEvent(
        presence: Presence,
        event: ProxyOperation.OperationEvent
    )

    fun getPresenceFlow(): Flow<Event<PresenceEvent>>
}
