/*
 * Backs a splash screen with primary, secondary and skip actions. Each click handler sends the
 * matching Navigation object wrapped in an Event, and onInitUI sets the optional subtitle and its
 * visibility.
 */
package co.rallaro.common.ui.generic.models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.rallaro.common.ui.livedata.event.Event

class GenericDualActionSplashViewModel : ViewModel() {

    /**
     * The cases are singleton objects with no payload, so observers tell them apart by type alone.
     */
    sealed class Navigation {
        object Primary : Navigation()
        object Secondary : Navigation()
        object Skip : Navigation()
    }

    // Sub title
    private val _subTitle = MutableLiveData<String>()
    val subTitle: LiveData<String>
        get() = _subTitle

    private val _subTitleStatus = MutableLiveData<Event<SubTitleVisibility>>()
    val subTitleStatus: LiveData<Event<SubTitleVisibility>>
        get() = _subTitleStatus

    /// Navigation
    private val _navigation = MutableLiveData<Event<Navigation>>()
    val navigation: LiveData<Event<Navigation>>
        get() = _navigation

    // Handler
    fun onInitUI(subTitle: String?) {
        // SUB TITLE
        subTitle?.let {
            // A non-null subtitle, even an empty one, sets the text before VISIBLE is sent, while
            // a null one only sends GONE and keeps any earlier text.
            _subTitle.value = it
            _subTitleStatus.value = Event(SubTitleVisibility.VISIBLE)
        } ?: run {
            _subTitleStatus.value = Event(SubTitleVisibility.GONE)
        }
    }

    fun onPrimaryClick() {
        _navigation.value = Event(Navigation.Primary)
    }

    fun onSecondaryClick() {
        _navigation.value = Event(Navigation.Secondary)
    }

    fun onSkipClick() {
        _navigation.value = Event(Navigation.Skip)
    }
}
