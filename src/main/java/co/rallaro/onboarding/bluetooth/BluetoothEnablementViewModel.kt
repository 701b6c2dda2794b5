/*
 * Turns the repository's Bluetooth adapter state stream into one-shot events. STATE_ON gives true,
 * while STATE_OFF and every other state, such as turning on or off, give false. The stream is
 * exposed as LiveData, so collection follows the observer's lifecycle.
 */
package co.rallaro.onboarding.bluetooth

import android.bluetooth.BluetoothAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.core.status.StatusEventRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.map

class BluetoothEnablementViewModel @Inject constructor(eventRepository: StatusEventRepository) : ViewModel() {
    val isBluetoothEnabled: LiveData<co.rallaro.common.ui.livedata.event.Event<Boolean>> = eventRepository.btStatus.map {
        when (it) {
            BluetoothAdapter.STATE_ON -> Event(true)
            BluetoothAdapter.STATE_OFF -> Event(false)
            else -> Event(false)
        }
    }.asLiveData()
}
