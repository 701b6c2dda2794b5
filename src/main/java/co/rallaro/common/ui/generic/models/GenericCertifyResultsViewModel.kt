/*
 * Holds the state for a certify results screen: a checkbox state that starts as DISABLED when the
 * model is built and follows each toggle, plus a SUBMIT navigation event that the screen observes.
 */
package co.rallaro.common.ui.generic.models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.rallaro.common.ui.livedata.event.Event

class GenericCertifyResultsViewModel : ViewModel() {

    /*
     * Navigation
     */
    private val _navigation = MutableLiveData<Event<GenericCertifyResultsNavigation>>()
    val navigation: LiveData<Event<GenericCertifyResultsNavigation>>
        get() = _navigation

    /*
     * Check state
     */
    private val _checkEvent = MutableLiveData<Event<GenericCertifyCheckState>>()
    val checkEvent: LiveData<Event<GenericCertifyCheckState>>
        get() = _checkEvent

    /*
     * Constructor
     */
    init {
        // Seeded in init, so an observer attached before any toggle still receives DISABLED as its
        // first state.
        _checkEvent.value = Event(GenericCertifyCheckState.DISABLED)
    }

    /*
     * Handlers
     */
    fun onSubmit() {
        _navigation.value = Event(GenericCertifyResultsNavigation.SUBMIT)
    }

    /**
     * true maps to ENABLED and false to DISABLED, and each call wraps a new Event even when the
     * state has not changed.
     */
    fun onCheckStateChange(checked: Boolean) {
        if (checked) {
            _checkEvent.value = Event(GenericCertifyCheckState.ENABLED)
        } else {
            _checkEvent.value = Event(GenericCertifyCheckState.DISABLED)
        }
    }
}
