/*
 * Turns two user actions into one-shot navigation events for an observer. An error tap is posted
 * at once, while a reset first deletes all health data and only then posts Done.
 */
package co.rallaro.health.alerts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.core.user.UserRepository
import co.rallaro.pass.health.data.HealthRepository
import co.rallaro.pxmobileid.core.MobileIdRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

class HealthPassPendingViewModel @Inject constructor(
    private val healthRepository: HealthRepository,
    private val mobileIdRepository: MobileIdRepository,
    private val userRepository: UserRepository
) : ViewModel() {

    private val _navigation = MutableLiveData<Event<Navigation>>()
    val navigation: LiveData<Event<Navigation>>
        get() = _navigation

    fun onErrorClick() {
        _navigation.value = Event(Navigation.ErrorClick)
    }

    fun onResetHealthPass() {
        viewModelScope.launch {
            healthRepository.removeAllHealthData()
            // This is set only after removeAllHealthData returns, so observers never navigate away
            // while the deletion is still running. If the deletion throws, Done is never posted.
            _navigation.value = Event(Navigation.Done)
        }
    }

    sealed class Navigation {
        object ErrorClick : Navigation()
        object Done : Navigation()
    }

}
