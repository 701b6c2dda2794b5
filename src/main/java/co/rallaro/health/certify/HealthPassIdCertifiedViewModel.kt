/*
 * Loads the attested ID once, when the view model is created, and publishes it wrapped in an
 * Event. If the repository returns null, the LiveData never gets a value and the screen shows no
 * rows. The view model outlives configuration changes, so a recreated activity reuses the loaded
 * value instead of loading again.
 */
package co.rallaro.health.certify

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.pass.health.data.HealthRepository
import co.rallaro.pass.health.data.models.HealthPassAttestedId
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class HealthPassIdCertifiedViewModel @Inject constructor(
    private val healthRepository: HealthRepository
) : ViewModel() {

    private val _attestedID = MutableLiveData<Event<HealthPassAttestedId>>()
    val attestedId: LiveData<Event<HealthPassAttestedId>> get() = _attestedID

    init {
        viewModelScope.launch {
            val attestedId = healthRepository.getAttestedId()
            if (attestedId != null) {
                _attestedID.value = Event(attestedId)
            }
        }
    }
}
