/*
 * Turns the repository's contextual event stream into a list of door events for display, and
 * records reader clicks as navigation events. A coroutine started from init samples the flow,
 * switches to the main dispatcher, turns showList on once at the first sample, then publishes that
 * sample's door events ordered by presenceRssi.
 */
package co.rallaro.devtools.diagnostic

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.rallaro.common.core.DispatcherProvider
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.core.contextual.ContextualEvent
import co.rallaro.core.contextual.ContextualRepository
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.sample

internal class DebugReaderListViewModel @Inject constructor(
    private val contextualRepository: ContextualRepository,
    private val dispatcherProvider: DispatcherProvider
) : ViewModel() {

    private val _events = MutableLiveData<List<ContextualEvent.DoorEvent>>()
    val events: LiveData<List<ContextualEvent.DoorEvent>> = _events

    private val _showList = MutableLiveData<Boolean>()
    val showList: LiveData<Boolean> = _showList

    /**
     * Public and mutable: while false, the next sampled list sets showList to true, so setting it
     * back to false turns the list on again.
     */
    var hasShownItems = false

    private val _navigation = MutableLiveData<Event<ReaderDiagnosticNavigation>>()
    val navigation: LiveData<Event<ReaderDiagnosticNavigation>> = _navigation

    init {
        _showList.value = false
        listenToContextualEvents()
    }

    private fun listenToContextualEvents() {
        viewModelScope.launch {
            // sample(500) passes on at most the latest list per 500 ms window and drops the
            // others; collection stops when viewModelScope is cancelled.
            contextualRepository.contextualEventFlow
                .sample(500)
                .collect { list ->
                    withContext(dispatcherProvider.main) {
                        if (!hasShownItems) {
                            _showList.value = true
                            hasShownItems = true
                        }
                        processContextualEvent(list.filterIsInstance<ContextualEvent.DoorEvent>())
                    }
                }
        }
    }

    private fun processContextualEvent(list: List<ContextualEvent.DoorEvent>) {
        // Descending order puts the highest RSSI first, e.g. -70, -45, -90 become -45, -70, -90.
        _events.value = list.sortedByDescending { it.presenceRssi }
    }

    sealed class ReaderDiagnosticNavigation {
        data class ReaderClick(val doorEvent: ContextualEvent.DoorEvent) : ReaderDiagnosticNavigation()
    }

    fun onReaderClick(doorEvent: ContextualEvent.DoorEvent) {
        _navigation.value = Event(ReaderDiagnosticNavigation.ReaderClick(doorEvent))
    }

}
