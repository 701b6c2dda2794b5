/*
 * Backs the diagnostic log flow with a single-value state flow whose null start value is filtered
 * out, so collectors see only real logs.
 */
package co.rallaro.core.presence

import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.sdkclient.ble.scanner.BleScan

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterNotNull

class PresenceDiagnosticLogDatasourceImpl @Inject constructor() : PresenceDiagnosticLogDatasource {
    /**
     * Holds only the latest wrapped log, so a new collector gets the current log at once and a
     * slow collector sees only the newest.
     */
    private val _logFlow: MutableStateFlow<Event<BleScan.ReaderDiagnosticLog>?> =
        MutableStateFlow(null)
    override val logFlow: Flow<Event<BleScan.ReaderDiagnosticLog>> =
        _logFlow.asSharedFlow().filterNotNull()

    override suspend fun onLogEvent(log: BleScan.ReaderDiagnosticLog) {
        _logFlow.emit(Event(log))
    }
}
