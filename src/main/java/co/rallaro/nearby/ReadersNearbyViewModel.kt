/*
 * Holds the state for the nearby screen. It collects the repository's contextual event flow, drops
 * nulls and consecutive repeats, maps each list through toReadersList and publishes it through a
 * StateFlow exposed as LiveData. A refresh sets a flag, runs the presence use case, waits a fixed
 * delay and clears the flag. Manual unlock actions are forwarded to the proxy SDK client by target
 * id, and door clicks do nothing.
 */
package co.rallaro.nearby

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import co.rallaro.Constants
import co.rallaro.contextual.ContextualActionListener
import co.rallaro.core.contextual.ContextualEvent
import co.rallaro.core.contextual.ContextualRepository
import co.rallaro.core.extensions.toReadersList
import co.rallaro.core.presence.PresenceRefreshAndResetUseCase
import co.rallaro.sdkclient.ProxySDKClient
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class ReadersNearbyViewModel @Inject constructor(
    private val contextualRepository: ContextualRepository,
    private val proxySdkClient: ProxySDKClient,
    private val presenceRefreshAndResetUseCase: PresenceRefreshAndResetUseCase
) : ViewModel(), ContextualActionListener {

    private val _eventItems = MutableStateFlow(emptyList<ContextualEvent>())
    /**
     * Each read of this getter builds a new LiveData from the StateFlow, so observers should read
     * it once; the activity does this in registerObservers.
     */
    val eventItems: LiveData<List<ContextualEvent>> get() = _eventItems.asLiveData()

    private val _refreshing = MutableLiveData<Boolean>()
    val refreshing: LiveData<Boolean> get() = _refreshing

    override fun onManualUnlockAction(event: ContextualEvent.DoorEvent) {
        proxySdkClient.unlockDevice(event.targetId)
    }

    fun initWith() {
        listenForOrgReaders()
    }

    private fun listenForOrgReaders() {
        viewModelScope.launch {
            // The collection runs in viewModelScope, so it stops when the view model is cleared.
            contextualRepository.contextualEventFlow
                .filterNotNull()
                .distinctUntilChanged()
                .collect { eventList ->
                    _eventItems.value = eventList.toReadersList()
                }
        }
    }

    fun onRefresh(passId: String) {
        viewModelScope.launch {
            // viewModelScope dispatches on the main thread, so setting value directly, without
            // postValue, is valid here.
            _refreshing.value = true
            presenceRefreshAndResetUseCase()
            // The refresh indicator stays on for a fixed READER_REFRESH_DELAY after the use case
            // returns.
            delay(Constants.READER_REFRESH_DELAY)
            // For example, if the use case takes 200 ms, the flag stays true for 200 ms plus
            // READER_REFRESH_DELAY.
            _refreshing.value = false
        }
    }

    /**
     * Door clicks from the adapter are deliberately a no-op here.
     */
    override fun onDoorClick(event: ContextualEvent.DoorEvent) { /* ignored */ }
}
