/*
 * Maps SDK operation events to presence events and publishes the latest one on a state flow whose
 * initial null is filtered out of the public flow.
 */
package co.rallaro.core.presence

import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.sdk.api.Presence
import co.rallaro.sdk.services.ProxyOperation

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterNotNull

class PresenceEventDatasourceImpl @Inject constructor() : PresenceEventDatasource {
    /**
     * Holds only one value, so a collector that falls behind sees just the newest event and a new
     * collector receives the current one immediately.
     */
    private val _presenceFlow: MutableStateFlow<Event<PresenceEvent>?> = MutableStateFlow(null)
    private val presenceFlow: Flow<Event<PresenceEvent>> =
        _presenceFlow.asSharedFlow().filterNotNull()

    override suspend fun onPresenceEvent(
        presence: Presence,
        event: ProxyOperation.OperationEvent
    ) {
        // ENTER_RANGE and NOTIFY both yield an enter event, CHANGE_RANGE and
        // AUTO_UNLOCK_TOKEN_WRITTEN a change event, EXIT_RANGE an exit event; any other operation
        // event reaches the empty else branch and emits nothing.
        when (event) {
            ProxyOperation.OperationEvent.ENTER_RANGE -> {
                emit(
                    PresenceEvent.PresenceEnterRange(presence)
                )
            }

            ProxyOperation.OperationEvent.EXIT_RANGE -> {
                emit(
                    PresenceEvent.PresenceExitRange(presence)
                )
            }

            ProxyOperation.OperationEvent.CHANGE_RANGE,
            ProxyOperation.OperationEvent.AUTO_UNLOCK_TOKEN_WRITTEN -> {
                emit(
                    PresenceEvent.PresenceChangeRange(presence)
                )
            }

            ProxyOperation.OperationEvent.NOTIFY -> {
                emit(
                    PresenceEvent.PresenceEnterRange(presence)
                )
            }
            else -> {}
        }
    }

    override fun getPresenceFlow(): Flow<Event<PresenceEvent>> =
        presenceFlow

    private suspend fun emit(event: PresenceEvent) {
        _presenceFlow.emit(Event(event))
    }
}
