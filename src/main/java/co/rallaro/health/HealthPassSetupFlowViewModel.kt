/*
 * Drives the health pass setup flow through one navigation stream that the screen observes.
 * Construction emits the first step, AddHealthDocument. Each of the three setup choices first
 * resets the repository (clear, then create a status) inside viewModelScope, and only then emits
 * its navigation step. Completion and cancellation emit their step at once and leave the
 * repository untouched.
 */
package co.rallaro.health

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.pass.health.data.HealthRepository

import javax.inject.Inject

import kotlinx.coroutines.launch

import timber.log.Timber

class HealthPassSetupFlowViewModel @Inject constructor(private val healthRepository: HealthRepository) : ViewModel() {

    sealed class HealthPassSetupFlowNavigation {
        object AddHealthDocument : HealthPassSetupFlowNavigation()
        object VaccineCertificateSetup : HealthPassSetupFlowNavigation()
        object TestResultSetup : HealthPassSetupFlowNavigation()
        object ScreenSetup : HealthPassSetupFlowNavigation()
        object FlowCompleted : HealthPassSetupFlowNavigation()
        object FlowCanceled : HealthPassSetupFlowNavigation()
    }

    private val _navigation: MutableLiveData<Event<HealthPassSetupFlowNavigation>> = MutableLiveData()
    val navigation: LiveData<Event<HealthPassSetupFlowNavigation>>
        get() = _navigation


    private val _error: MutableLiveData<Event<Error>> = MutableLiveData()
    val error: LiveData<Event<Error>>
        get() = _error

    /**
     * LiveData keeps its latest value, so an observer that attaches after construction still
     * receives this first step.
     */
    init {
        _navigation.value = Event(HealthPassSetupFlowNavigation.AddHealthDocument)
    }

    /**
     * Clearing runs before creating, so each setup path starts from cleared data and then adds a
     * fresh status.
     */
    private suspend fun setupHealthPass() {
        healthRepository.clearHealthPassData()
        healthRepository.createHealthPassStatus()
    }

    fun onVaccineCertificateSetup() {
        // The navigation step is set only after both repository calls return, so if either call
        // throws, the step is never set.
        viewModelScope.launch {
            setupHealthPass()
            _navigation.value = Event(HealthPassSetupFlowNavigation.VaccineCertificateSetup)
        }
    }

    fun onTestResultSetup() {
        viewModelScope.launch {
            setupHealthPass()
            _navigation.value = Event(HealthPassSetupFlowNavigation.TestResultSetup)
        }
    }

    fun onScreenSetup() {
        viewModelScope.launch {
            setupHealthPass()
            _navigation.value = Event(HealthPassSetupFlowNavigation.ScreenSetup)
        }
    }

    /**
     * Unlike the setup choices, this emits synchronously and does no repository work.
     */
    fun onHealthPortionCompleted() {
        _navigation.value = Event(HealthPassSetupFlowNavigation.FlowCompleted)
    }

    fun onHealthFlowCanceled() {
        Timber.d("Health flow canceled")
        _navigation.value = Event(HealthPassSetupFlowNavigation.FlowCanceled)
    }

}
