/*
 * Launches the signal use case once at construction and exposes a navigation LiveData. The screen
 * triggers DeviceActivated on it when the activation animation or button finishes.
 */
package co.rallaro.onboarding.activated

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.core.user.EnableSignalUseCase
import javax.inject.Inject
import kotlinx.coroutines.launch

/*
 * Enables Signal when created and notifies the user that their device is activated.
 */
class DeviceActivatedViewModel @Inject constructor(
    private val enableSignalUseCase: EnableSignalUseCase,
) : ViewModel() {

    private val _navigation = MutableLiveData<Event<DeviceActivatedNavigation>>()
    val navigation: LiveData<Event<DeviceActivatedNavigation>>
            get() = _navigation

    init {
        activateSignal()
    }

    private fun activateSignal() {
        // The use case is not awaited, so navigation can be emitted before it completes. The
        // coroutine is cancelled if the view model is cleared first.
        viewModelScope.launch {
            enableSignalUseCase.invoke(true)
        }
    }

    /* ############################# USER ACTION  ############################# */
    fun onDeviceActivatedFinished() {
        // May be called twice, once by the animation end and once by the button; each call posts a
        // new Event.
        _navigation.value = Event(DeviceActivatedNavigation.DeviceActivated)
    }
}
