/*
 * Tracks the choice on a two-option screen. onChecked stores the selected position, onInitUI
 * restores a saved choice through onChecked, and onSubmit sends a SUBMIT navigation event.
 */
package co.rallaro.common.ui.generic.models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.rallaro.common.ui.generic.GenericConstants
import co.rallaro.common.ui.livedata.event.Event

class GenericThisOrThatRequiredViewModel : ViewModel() {

    /*
     * Navigation
     */
    private val _navigation = MutableLiveData<Event<GenericThisOrThatRequiredNavigation>>()
    val navigation: LiveData<Event<GenericThisOrThatRequiredNavigation>>
        get() = _navigation

    /*
     * Radio buttons
     */
    private val _selectedItem = MutableLiveData<Int>()
    /**
     * This is plain LiveData rather than an Event, so the latest position is delivered again to
     * each new observer.
     */
    val selectedItem: LiveData<Int>
        get() = _selectedItem

    /*
     * Handlers
     */
    fun onSubmit() {
        _navigation.value = Event(GenericThisOrThatRequiredNavigation.SUBMIT)
    }

    /**
     * The position is stored as given, with no check against the two option constants.
     */
    fun onChecked(position: Int) {
        _selectedItem.value = position
    }

    /**
     * A null option, or one that matches neither constant, leaves selectedItem unset or at its
     * last value.
     */
    fun onInitUI(selectedOption: Int?) {
        // Only the two known option ids restore a selection
        selectedOption?.let {
            when (it) {
                // Each branch passes the matched constant itself, so the stored position equals
                // the saved option.
                GenericConstants.GENERIC_THIS_OR_THAT_SELECTION_PRIMARY -> onChecked(GenericConstants.GENERIC_THIS_OR_THAT_SELECTION_PRIMARY)
                GenericConstants.GENERIC_THIS_OR_THAT_SELECTION_SECONDARY -> onChecked(GenericConstants.GENERIC_THIS_OR_THAT_SELECTION_SECONDARY)
            }
        }
    }
}
