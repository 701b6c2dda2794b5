/*
 * Maps screen clicks and test-result outcomes to navigation targets: each handler wraps a
 * Navigation object in an Event and sets it on a private LiveData that observers read through
 * navigation.
 */
package co.rallaro.health.testResult

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.rallaro.common.ui.livedata.event.Event

class TestResultUploadSelectionViewModel : ViewModel() {
    private val _navigation = MutableLiveData<Event<Navigation>>()
    val navigation: LiveData<Event<Navigation>>
        get() = _navigation

    fun onColorTestClick() {
        // Setting value must happen on the main thread, and a newer value replaces any the
        // observer has not yet received.
        _navigation.value = Event(Navigation.Color)
    }

    fun onManualTestClick() {
        _navigation.value = Event(Navigation.Manual)
    }

    fun onTestResultSuccess() {
        _navigation.value = Event(Navigation.FlowSuccess)
    }
    fun onTestResultFailure() {
        _navigation.value = Event(Navigation.FlowFailure)
    }

    /**
     * Being sealed lets observers branch over all four targets with an exhaustive when.
     */
    sealed class Navigation {
        object Manual : Navigation()
        object Color : Navigation()
        object FlowFailure : Navigation()
        object FlowSuccess : Navigation()
    }
}
