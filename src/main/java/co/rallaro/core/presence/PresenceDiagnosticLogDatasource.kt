/*
 * Declares a source that takes reader diagnostic logs by a suspending call and exposes them,
 * wrapped in Event, as a flow.
 */
package co.rallaro.core.presence

import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.sdkclient.ble.scanner.BleScan

import kotlinx.coroutines.flow.Flow

interface PresenceDiagnosticLogDatasource {
    suspend fun onLogEvent(log: BleScan.ReaderDiagnosticLog)

    val logFlow: Flow<Event<BleScan.ReaderDiagnosticLog>>
}
