/*
 * Holds the person sheet's state as one-shot events in LiveData, which the fragment observes.
 */
package co.rallaro.contextual.bottomsheet.persondetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.rallaro.common.ui.livedata.event.Event

internal class PersonBottomSheetViewModel : ViewModel() {

    private val _state = MutableLiveData<Event<PersonBottomSheetFragmentState>>()
    val state: LiveData<Event<PersonBottomSheetFragmentState>>
        get() = _state

    /**
     * Starts with NoDataShared, so the first observer shows the no-share layout.
     */
    init {
        _state.value = Event(PersonBottomSheetFragmentState.NoDataShared)
    }

    fun onDataShared() {
    }
}
