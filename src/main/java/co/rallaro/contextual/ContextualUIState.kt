/*
 * Models the contextual screen as one of several data-free blocking conditions, or as Activated,
 * which carries the event list and an alert state.
 */
package co.rallaro.contextual

import co.rallaro.core.contextual.ContextualEvent

sealed class ContextualUIState {
    object BtOff : ContextualUIState()
    object SignalOff : ContextualUIState()
    object LocationOff : ContextualUIState()
    object LocationPermissionMissing : ContextualUIState()
    object IdentifierMissing : ContextualUIState()

    data class Activated(
        val contextualEvents: List<ContextualEvent>,
        val contextualAlertState: ContextualAlertState
    ) : ContextualUIState()

}
