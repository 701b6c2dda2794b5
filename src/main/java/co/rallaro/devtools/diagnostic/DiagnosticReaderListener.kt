/*
 * Receives a clicked reader's door event, matching the view model's onReaderClick.
 */
package co.rallaro.devtools.diagnostic

import co.rallaro.core.contextual.ContextualEvent

internal interface DiagnosticReaderListener {

    fun onReaderClick(doorEvent: ContextualEvent.DoorEvent)
}
