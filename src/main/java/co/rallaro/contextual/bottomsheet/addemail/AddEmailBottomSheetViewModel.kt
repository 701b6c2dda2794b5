/*
 * Turns an add-email click into navigation: each call wraps ADD_EMAIL in a new Event and publishes
 * it through read-only LiveData.
 */
package co.rallaro.contextual.bottomsheet.addemail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.rallaro.common.ui.livedata.event.Event
import javax.inject.Inject

class AddEmailBottomSheetViewModel @Inject constructor() : ViewModel() {

    private val _navigation = MutableLiveData<Event<AddEmailBottonSheetNavigationEvent>>()
    val navigation: LiveData<Event<AddEmailBottonSheetNavigationEvent>> get() = _navigation

    fun onAddEmailCick() {
        // Setting value requires the main thread, which holds because the fragment's click
        // listener makes this call.
        _navigation.value = Event(AddEmailBottonSheetNavigationEvent.ADD_EMAIL)
    }
}
