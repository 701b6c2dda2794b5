/*
 * Gives the test result screen the repository's health pass status and handles exit and delete.
 * init collects the status flow while viewModelScope lives, drops nulls and passes each value to
 * onHealthPassStatus; only Initiated data is published. Navigation and error values are wrapped in
 * Event so each is acted on once. Delete signals progress first, then sends EXIT on success or an
 * error event on failure.
 */
package co.rallaro.health.testResult

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.rallaro.common.ui.extensions.emit
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.pass.health.data.HealthRepository
import co.rallaro.pass.health.data.models.HealthPassStatus
import co.rallaro.pass.health.data.models.HealthStatus
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class TestResultViewViewModel @Inject constructor(
    private val healthRepository: HealthRepository
) : ViewModel() {

    private val _navigation = MutableLiveData<Event<TestResultViewNavigation>>()
    val navigation: LiveData<Event<TestResultViewNavigation>>
        get() = _navigation

    private val _healthStatus: MutableLiveData<HealthPassStatus> = MutableLiveData()
    val healthStatus: LiveData<HealthPassStatus>
        get() = _healthStatus

    private val _error = MutableLiveData<Event<Unit>>()
    val error: LiveData<Event<Unit>>
        get() = _error

    init {
        // map is used only for its side effect; launchIn does the collecting, which is cancelled
        // when the view model is cleared.
        healthRepository.getHealthPassStatus().filterNotNull().map {
            onHealthPassStatus(it)
        }.launchIn(viewModelScope)
    }

    fun onHealthPassStatus(healthStatus: HealthStatus) {
        // NotSet leaves the last published status in place.
        when (healthStatus) {
            is HealthStatus.NotSet -> {
                // Do Nothing
            }
            is HealthStatus.Initiated -> {
                _healthStatus.value = healthStatus.data
            }
        }
    }

    fun onExit() {
        _navigation.value = Event(TestResultViewNavigation.EXIT)
    }

    fun onDelete() {
        // This is set before the coroutine starts, so progress shows before the repository call
        // runs.
        _navigation.value = Event(TestResultViewNavigation.DELETE_TEST_RESULT)
        viewModelScope.launch {
            // Success reuses onExit, so the screen closes exactly as after back navigation.
            when (healthRepository.deleteTestResultRecord()) {
                is HealthRepository.RepositoryOperation.Error -> _error.emit()
                is HealthRepository.RepositoryOperation.Success -> onExit()
            }
        }
    }
}
