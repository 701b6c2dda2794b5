/*
 * Turns a mixed list of contextual events into an ordered door list. Only door events are kept,
 * available doors are sorted by name, and restricted or denied doors follow in their original
 * order.
 */
package co.rallaro.core.extensions

import co.rallaro.core.contextual.ContextualEvent

fun List<ContextualEvent>.toReadersList(): List<ContextualEvent.DoorEvent> {
    val readers = this.filterIsInstance<ContextualEvent.DoorEvent>()

    val availableDoors = mutableListOf<ContextualEvent.DoorEvent>()
    val restrictedDoors = mutableListOf<ContextualEvent.DoorEvent>()

    for (reader in readers) {
        // Door events of any other subtype match neither branch and are dropped. For example,
        // [Restricted B, Available Z, Available A] yields [A, Z, B].
        when {
            reader is ContextualEvent.DoorEvent.DeniedAccessEvent || reader is ContextualEvent.DoorEvent.RestrictedAccessEvent -> {
                restrictedDoors.add(reader)
            }

            reader is ContextualEvent.DoorEvent.TapInAndManualAvailableDoorEvent ||
                    reader is ContextualEvent.DoorEvent.TapInAvailableDoorEvent ||
                    reader is ContextualEvent.DoorEvent.ManualAvailableDoorEvent -> {
                availableDoors.add(reader)
            }
        }
    }
    // Available doors sorted by name come first, restricted ones after
    return availableDoors.sortedBy { it.name } + restrictedDoors
}
