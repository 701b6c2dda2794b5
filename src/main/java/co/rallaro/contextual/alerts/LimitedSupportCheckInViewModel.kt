/*
 * Picks the next screen for the check-in help button by asking the health repository whether a
 * health status is established. The choice is published as an Event on LiveData for the activity
 * to observe and consume.
 */
package co.rallaro.contextual.alerts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.pass.health.data.HealthRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

class LimitedSupportCheckInViewModel @Inject constructor(private val healthRepository: HealthRepository) : ViewModel() {

    private val _navigation = MutableLiveData<Event<Navigation>>()
    val navigation: LiveData<Event<Navigation>> get() = _navigation

    fun onQrClick() {
        // The repository call runs in viewModelScope, which is cancelled when the view model is
        // cleared and runs on the main dispatcher, so setting value directly is allowed.
        viewModelScope.launch {
            when (healthRepository.hasEstablishedHealthStatus()) {
                true -> _navigation.value = Event(Navigation.Qr)
                false -> _navigation.value = Event(Navigation.HealthSetup)
            }
        }
    }

    sealed class Navigation {
        object Qr : Navigation()
        object HealthSetup : Navigation()
    }
}
