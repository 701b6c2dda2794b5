/*
 * Turns diagnostic log entries from the datasource into single-string events for the screen, and
 * starts or stops the reader subscription through the coordinator. Collection starts in init on
 * the io dispatcher and lasts as long as viewModelScope. Each entry is handed to the main
 * dispatcher before it is posted.
 */
package co.rallaro.devtools.diagnostic

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.rallaro.common.core.DispatcherProvider
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.core.presence.PresenceDiagnosticLogDatasource
import co.rallaro.sdkclient.ble.scanner.BleScan
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReaderDiagnosticLogViewModel @Inject constructor(
    val dispatcherProvider: DispatcherProvider,
    private val diagEventCoordinator: DiagEventCoordinator,
    private val diagnosticLogDatasource: PresenceDiagnosticLogDatasource
) : ViewModel() {

    private val _events = MutableLiveData<Event<String>>()
    val events: LiveData<Event<String>> = _events

    init {
        viewModelScope.launch(dispatcherProvider.io) {
            diagnosticLogDatasource.logFlow.collect {
                // LiveData.value may only be set on the main thread, so each entry switches there
                // before processEvent.
                withContext(dispatcherProvider.main) {
                    processEvent(it)
                }
            }
        }
    }

    fun processEvent(event: Event<BleScan.ReaderDiagnosticLog>) {
        // Entries whose consume() returns null are dropped; otherwise only the log text is wrapped
        // in a fresh Event.
        event.consume()?.let {
            _events.value = Event(it.log)
        }
    }

    fun onActivityResumed(fixtureId: String) {
        // Launched on io, so the caller in onResume returns without waiting for the subscription.
        viewModelScope.launch(dispatcherProvider.io) {
            diagEventCoordinator.subscribe(fixtureId)
        }
    }

    fun onActivityStopped() {
        viewModelScope.launch(dispatcherProvider.io) {
            diagEventCoordinator.stop()
        }
    }
}
