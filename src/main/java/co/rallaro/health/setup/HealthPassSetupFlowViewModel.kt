/*
 * Keeps the health pass setup navigation as single events in LiveData. Each on... method posts one
 * fixed destination, and the hosting activity observes navigation and turns that destination into
 * a screen launch or into finishing itself. Values are set with setValue, so these methods must
 * run on the main thread.
 */
package co.rallaro.health.setup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.rallaro.common.ui.livedata.event.Event
import javax.inject.Inject
import timber.log.Timber

/**
 * It takes no dependencies. Each activity that gets it through viewModels has its own instance,
 * which is kept across configuration changes.
 */
class HealthPassSetupFlowViewModel @Inject constructor() : ViewModel() {

    private val _navigation = MutableLiveData<Event<HealthPassSetupFlowNavigation>>()
    val navigation: LiveData<Event<HealthPassSetupFlowNavigation>>
        get() = _navigation

    private val _error = MutableLiveData<Event<Error>>()
    val error: LiveData<Event<Error>>
        get() = _error

    init {
        // An observer that subscribes later still receives this as the current value once it
        // becomes active.
        _navigation.value = Event(HealthPassSetupFlowNavigation.AddHealthDocument)
    }

    fun onVaccineCertificateSetup() {
        _navigation.value = Event(HealthPassSetupFlowNavigation.VaccineCertificateSetup)
    }

    fun onTestResultSetup() {
        _navigation.value = Event(HealthPassSetupFlowNavigation.TestResultSetup)
    }

    fun onScreenSetup() {
        _navigation.value = Event(HealthPassSetupFlowNavigation.ScreenSetup)
    }

    fun onHealthPortionCompleted() {
        _navigation.value = Event(HealthPassSetupFlowNavigation.FlowCompleted)
    }

    fun onHealthFlowCanceled() {
        Timber.d("Health flow canceled")
        _navigation.value = Event(HealthPassSetupFlowNavigation.FlowCanceled)
    }

    fun onDigitalVaccinePassportSetup() {
        _navigation.value = Event(HealthPassSetupFlowNavigation.DigitalVaccinePassportSetup)
    }

    sealed class HealthPassSetupFlowNavigation {
        object AddHealthDocument : HealthPassSetupFlowNavigation()

        object VaccineCertificateSetup : HealthPassSetupFlowNavigation()

        object TestResultSetup : HealthPassSetupFlowNavigation()

        object ScreenSetup : HealthPassSetupFlowNavigation()

        object FlowCompleted : HealthPassSetupFlowNavigation()

        object FlowCanceled : HealthPassSetupFlowNavigation()

        object DigitalVaccinePassportSetup : HealthPassSetupFlowNavigation()
    }

}
