/*
 * Clears stored health data and the mobile ID pass when the user leaves a failed-processing
 * screen, then posts a navigation event saying whether to cancel or try again. Both actions share
 * one reset in viewModelScope. The event is set only after both suspend calls return, so if either
 * throws, nothing is posted.
 */
package co.rallaro.health.alerts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.pass.health.data.HealthRepository
import co.rallaro.pxmobileid.core.MobileIdRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class HealthPassProcessingFailedViewModel @Inject constructor(
    private val healthRepository: HealthRepository,
    private val mobileIdRepository: MobileIdRepository
) : ViewModel() {

    sealed class Navigation {
        object Cancel : Navigation()
        object TryAgain : Navigation()
    }

    private val _navigation = MutableLiveData<Event<Navigation>>()
    val navigation: LiveData<Event<Navigation>>
        get() = _navigation

    fun onCancel() {
        viewModelScope.launch {
            resetHealthAndMobileIdState()
            _navigation.value = Event(Navigation.Cancel)
        }
    }

    fun onTryAgain() {
        viewModelScope.launch {
            resetHealthAndMobileIdState()
            _navigation.value = Event(Navigation.TryAgain)
        }
    }

    /**
     * The calls run one after the other: health data is removed before the mobile ID pass is
     * cleared.
     */
    private suspend fun resetHealthAndMobileIdState() {
        healthRepository.removeAllHealthData()
        mobileIdRepository.clearMobileIdPass()
    }
}
