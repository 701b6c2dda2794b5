/*
 * Backs a date picker screen with a SUBMIT navigation event and an optional subtitle with its
 * visibility, which onInitUI sets from the value passed in.
 */
package co.rallaro.common.ui.generic.models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.rallaro.common.ui.livedata.event.Event

class GenericDatePickerViewModel : ViewModel() {

    /*
     * Navigation
     */
    private val _navigation = MutableLiveData<Event<GenericDateNavigation>>()
    val navigation: LiveData<Event<GenericDateNavigation>>
        get() = _navigation

    /*
     * Sub title
     */
    private val _subTitle = MutableLiveData<String>()
    val subTitle: LiveData<String>
        get() = _subTitle

    private val _subTitleStatus = MutableLiveData<Event<SubTitleVisibility>>()
    val subTitleStatus: LiveData<Event<SubTitleVisibility>>
        get() = _subTitleStatus

    /*
     * Handlers
     */
    fun onSubmit() {
        _navigation.value = Event(GenericDateNavigation.SUBMIT)
    }

    /**
     * A null subtitle only sends GONE and leaves any earlier text in subTitle, while a non-null
     * one, even an empty string, sets the text and then sends VISIBLE.
     */
    fun onInitUI(subTitle: String?) {
        // SUB TITLE
        subTitle?.let {
            // The text is set before the VISIBLE event, so observers already have it when the
            // visibility change is dispatched.
            _subTitle.value = it
            _subTitleStatus.value = Event(SubTitleVisibility.VISIBLE)
        } ?: run {
            _subTitleStatus.value = Event(SubTitleVisibility.GONE)
        }
    }
}
