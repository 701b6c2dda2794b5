/*
 * UI states for contextual door events: no items, one list of door events, or two separate door
 * lists.
 */
package co.rallaro.passes.organization

import co.rallaro.core.contextual.ContextualEvent

sealed class MiniContextualState {
    object NoItems : MiniContextualState()
    data class Items(
        val doors: List<ContextualEvent.DoorEvent>
    ) : MiniContextualState()

    data class ItemsExtra(
        val doorsToShow: List<ContextualEvent.DoorEvent>,
        val doors: List<ContextualEvent.DoorEvent>
    ) : MiniContextualState()
}
