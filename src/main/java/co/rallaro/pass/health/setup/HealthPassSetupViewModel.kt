/*
 * Watches the repository's health pass status from the moment the view model is created. Each time
 * an Initiated status arrives, it posts a one-time Exit navigation event, and the setup fragment
 * closes in response. Collection runs in viewModelScope, so it stops when the view model is
 * cleared.
 */
package co.rallaro.pass.health.setup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.pass.health.data.HealthRepository
import co.rallaro.pass.health.data.models.HealthStatus

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect

@HiltViewModel
class HealthPassSetupViewModel @Inject constructor(
    private val healthRepository: HealthRepository,
) : ViewModel() {

    sealed class HealthPassSetupNavigation {
        object Exit : HealthPassSetupNavigation()
    }

    private val _navigation = MutableLiveData<Event<HealthPassSetupNavigation>>()
    val navigation: LiveData<Event<HealthPassSetupNavigation>>
        get() = _navigation

    init {
        listenForHealthPassSetup()
    }

    private fun listenForHealthPassSetup() {
        viewModelScope.launch {
            healthRepository.getHealthPassStatus().collect {
                // Other statuses are ignored, and setting value directly relies on collection
                // running on the main thread, which is viewModelScope's default dispatcher.
                if (it is HealthStatus.Initiated) {
                    _navigation.value =
                        Event(HealthPassSetupNavigation.Exit)
                }
            }
        }
    }
}
