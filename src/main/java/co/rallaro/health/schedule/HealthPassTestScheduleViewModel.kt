/*
 * Turns the schedule click into a Navigation.Color event wrapped in Event and published through
 * LiveData. The activity observes it, and setting value here must happen on the main thread.
 */
package co.rallaro.health.schedule

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.rallaro.common.ui.livedata.event.Event

class HealthPassTestScheduleViewModel : ViewModel() {
    private val _navigation = MutableLiveData<Event<Navigation>>()
    val navigation: LiveData<Event<Navigation>> get() = _navigation

    fun onColorClick() {
        _navigation.value = Event(Navigation.Color)
    }

    sealed class Navigation {
        object Color : Navigation()
    }
}
