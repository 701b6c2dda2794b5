/*
 * Holds the actions for the reader troubleshooting screen. Each option handler logs its telemetry
 * event first, then emits the matching Navigation value, wrapped in Event, through one LiveData.
 * Refresh runs the cache-clear use case on the IO dispatcher and reports completion through the
 * same stream.
 */
package co.rallaro.troubleshoot.readerTroubleshoot

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.rallaro.common.core.DispatcherProvider
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.telemetry.core.PxTelemetry
import co.rallaro.telemetry.troubleshoot.logTroubleshootReaderFlashGreenButNotUnlock
import co.rallaro.telemetry.troubleshoot.logTroubleshootReaderFlashWhite
import co.rallaro.telemetry.troubleshoot.logTroubleshootReaderNoLightsAndBeeps
import co.rallaro.telemetry.troubleshoot.logTroubleshootSomethingElse
import co.rallaro.troubleshoot.ClearLocalCacheAndRefreshUserUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class ReaderTroubleshootViewModel @Inject constructor(
    private val clearLocalCacheAndRefreshUserUseCase: ClearLocalCacheAndRefreshUserUseCase,
    private val dispatcherProvider: DispatcherProvider,
    private val telemetry: PxTelemetry
) : ViewModel() {

    /**
     * Private and mutable so only this class emits. The activity sees the read-only navigation
     * view.
     */
    private val _navigation = MutableLiveData<Event<Navigation>>()
    val navigation: LiveData<Event<Navigation>> = _navigation

    /**
     * Four cases choose a report type in the activity, and Close and RefreshFinished drive screen
     * actions.
     */
    sealed class Navigation {
        object ReaderGreen : Navigation()
        object ReaderNoLight : Navigation()
        object ReaderWhite : Navigation()
        object ReaderGeneral : Navigation()
        object Close : Navigation()
        object RefreshFinished : Navigation()
    }

    fun onReaderGreenOptionClick() {
        telemetry.logTroubleshootReaderFlashGreenButNotUnlock()
        // Assigning value delivers at once and must happen on the main thread, where click
        // handlers run.
        _navigation.value = Event(Navigation.ReaderGreen)
    }

    fun onReaderNoLightOptionClick() {
        telemetry.logTroubleshootReaderNoLightsAndBeeps()
        _navigation.value = Event(Navigation.ReaderNoLight)
    }

    fun onReaderWhiteOptionClick() {
        telemetry.logTroubleshootReaderFlashWhite()
        _navigation.value = Event(Navigation.ReaderWhite)
    }

    fun onReaderGeneralIssueOptionClick() {
        telemetry.logTroubleshootSomethingElse()
        _navigation.value = Event(Navigation.ReaderGeneral)
    }

    fun onClose() {
        _navigation.value = Event(Navigation.Close)
    }

    fun onRefreshClick() {
        // Runs in viewModelScope, so it is cancelled when the view model is cleared. If the use
        // case throws, RefreshFinished is never posted.
        viewModelScope.launch(dispatcherProvider.io) {
            clearLocalCacheAndRefreshUserUseCase()
            // postValue is needed off the main thread. Several posts before delivery collapse to
            // the last one.
            _navigation.postValue(Event(Navigation.RefreshFinished))
        }
    }
}
