package co.rallaro.contextual

import co.rallaro.core.contextual.ContextualEvent

/**
 * Callback for door events: a door being clicked, or a manual unlock being requested.
 */
interface ContextualActionListener {
    fun onDoorClick(event: ContextualEvent.DoorEvent)
    fun onManualUnlockAction(event: ContextualEvent.DoorEvent)
}
