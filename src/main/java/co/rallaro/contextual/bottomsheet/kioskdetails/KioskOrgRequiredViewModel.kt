/*
 * Turns sheet clicks into one-shot LiveData events: the close action sends a dismiss event, and
 * the profile action sends a Profile navigation event followed by a dismiss event.
 */
package co.rallaro.contextual.bottomsheet.kioskdetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.rallaro.common.ui.livedata.event.Event

internal class KioskOrgRequiredViewModel : ViewModel() {

    private val _navigation = MutableLiveData<Event<KioskOrgRequiredNavigation>>()
    val navigation: LiveData<Event<KioskOrgRequiredNavigation>>
        get() = _navigation

    private val _dismiss = MutableLiveData<Event<Unit>>()
    val dismiss: LiveData<Event<Unit>>
        get() = _dismiss

    /**
     * Navigation is set before the dismiss, so active observers handle Profile before the sheet
     * closes.
     */
    fun onProfile() {
        _navigation.value = Event(KioskOrgRequiredNavigation.Profile)
        onClose()
    }

    fun onClose() {
        _dismiss.value = Event(Unit)
    }
}
