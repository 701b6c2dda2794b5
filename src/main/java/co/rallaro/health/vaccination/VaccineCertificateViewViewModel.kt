/*
 * Holds the vaccine certificate screen state. It mirrors the repository's health pass status into
 * LiveData and runs the delete call, reporting the outcome as one-shot navigation or error events.
 */
package co.rallaro.health.vaccination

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

class VaccineCertificateViewViewModel
@Inject constructor(private val healthRepository: HealthRepository) : ViewModel() {
  private val _navigation = MutableLiveData<Event<VaccineCertificateViewNavigation>>()
  private val _error = MutableLiveData<Event<Unit>>()
  private val _healthStatus = MutableLiveData<HealthPassStatus>()

  val navigation: LiveData<Event<VaccineCertificateViewNavigation>>
    get() = _navigation
  val healthStatus: LiveData<HealthPassStatus>
    get() = _healthStatus
  val error: LiveData<Event<Unit>>
    get() = _error

  init {
    // Collected for the view model's lifetime, with nulls dropped. map is used only for its side
    // effect and runs in viewModelScope on the main thread, so LiveData values can be set
    // directly.
    healthRepository.getHealthPassStatus().filterNotNull()
      .map {
        onHealthPassStatus(it)
      }
      .launchIn(viewModelScope)
  }

  internal fun onHealthPassStatus(status: HealthStatus) {
    // NotSet keeps the last published status, so the screen is not cleared.
    when (status) {
      is HealthStatus.NotSet -> {
        // do nothing
      }
      is HealthStatus.Initiated -> {
        _healthStatus.value = status.data
      }
    }
  }

  fun onExit() {
    _navigation.value = Event(VaccineCertificateViewNavigation.EXIT)
  }

  private fun deleteVaccineRecord() {
    viewModelScope.launch {
      when (healthRepository.deleteVaccineRecord()) {
        is HealthRepository.RepositoryOperation.Error -> {
          _error.emit()
        }
        is HealthRepository.RepositoryOperation.Success -> {
          onExit()
        }
      }
    }
  }

  fun onDelete() {
    // Posted before the coroutine starts, so the activity shows progress first. On success, EXIT
    // then replaces it in the same LiveData.
    _navigation.value = Event(VaccineCertificateViewNavigation.DELETE_VACCINE)
    deleteVaccineRecord()
  }
}
