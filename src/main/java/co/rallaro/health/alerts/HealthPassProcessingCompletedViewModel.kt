/*
 * Completes health pass setup once the user continues. It takes the first approved mobile ID pass,
 * stores it with the health repository as an attested ID, then reads the current health pass
 * status to choose a completion screen. Results leave through two LiveData streams of Event
 * wrappers: completion carries the chosen destination and error signals failure. Each failure path
 * (no approved pass, a false result from storing the attestation, or an unusable status) goes
 * through error(), which wipes stored health data before signalling.
 */
package co.rallaro.health.alerts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.pass.health.data.HealthRepository
import co.rallaro.pass.health.data.models.HealthPassAttestedId
import co.rallaro.pass.health.data.models.HealthStatus
import co.rallaro.pxmobileid.core.MobileIdRepository
import co.rallaro.pxmobileid.data.MobileIdPassObject
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

class HealthPassProcessingCompletedViewModel @Inject constructor(
    private val healthRepository: HealthRepository,
    private val mobileIdRepository: MobileIdRepository
) : ViewModel() {

    private val _completion = MutableLiveData<Event<Navigation>>()
    val completion: LiveData<Event<Navigation>>
        get() = _completion

    private val _error = MutableLiveData<Event<Unit>>()
    val error: LiveData<Event<Unit>>
        get() = _error

    fun onContinue() {
        viewModelScope.launch {
            // Only Approved passes qualify, and the first in repository order is used. If there
            // are none, error() runs without storing anything.
            val establishedMobileId = mobileIdRepository
                .getAllMobilePasses()
                .filterIsInstance<MobileIdPassObject.Approved>()
                .firstOrNull() ?: run {
                error()
                return@launch
            }

            // The status is read only after the attested ID is stored, so a false result skips
            // navigation entirely.
            if (establishMobileId(establishedMobileId)) {
                playCompletion()
            } else {
                error()
            }
        }
    }

    private suspend fun establishMobileId(mobileId: MobileIdPassObject.Approved): Boolean {
        // A missing birth date is sent as an empty string instead of null.
        val attestedId = HealthPassAttestedId(
            type = mobileId.idType.typeString,
            firstName = mobileId.formattedGivenName,
            lastName = mobileId.formattedFamilyName,
            dateOfBirth = mobileId.birthDate ?: "",
            attestDate = mobileId.createDate
        ).toHealthPassAttestedIdEntity()

        return healthRepository.createAttestedIdStatus(attestedId)
    }

    private suspend fun playCompletion() {
        // Only an Initiated status yields descriptor data. Any other status, or Initiated without
        // data, leaves this null and ends in error().
        val healthPassDescriptor = (healthRepository.getCurrentHealthPassStatus() as? HealthStatus.Initiated)?.data
        if (healthPassDescriptor != null) {
            // The branches are checked in priority order and the first match wins. A descriptor
            // with both a vaccine and a positive test yields VaccineCompletion, and the health
            // screen is considered only when neither a vaccine nor a test result is available.
            if (healthPassDescriptor.isVaccineAvailable()) {
                // all is good
                _completion.postValue(Event(Navigation.VaccineCompletion))
            } else if (healthPassDescriptor.isTestResultAvailable() && healthPassDescriptor.testResultPositive) {
                // we have an active positive test result, let the user know when it expires
                _completion.postValue(Event(Navigation.PositiveTestResultCompletion(healthPassDescriptor.testResultDaysLeft())))
            } else if (healthPassDescriptor.isTestResultAvailable() && !healthPassDescriptor.testResultPositive) {
                // we have an active negative test result, let the user know when it expires
                _completion.postValue(Event(Navigation.NegativeTestResultCompletion(healthPassDescriptor.testResultResultTimestampToHuman(), healthPassDescriptor.testResultDaysLeft())))
            } else if (healthPassDescriptor.validHealthScreenAvailable() && healthPassDescriptor.healthScreenNotHighRisk) {
                _completion.postValue(Event(Navigation.LowRiskCompletion))
            } else if (healthPassDescriptor.validHealthScreenAvailable() && !healthPassDescriptor.healthScreenNotHighRisk) {
                _completion.postValue(Event(Navigation.HighRiskCompletion))
            } else {
                error()
            }
        } else {
            error()
        }
    }

    /**
     * error() launches its own coroutine, so callers return before the purge and the signal
     * happen.
     */
    fun error() {
        viewModelScope.launch {
            // Purge the stored health data so the user can try again.
            healthRepository.removeAllHealthData()
            Timber.e("Something horrible went wrong while trying to establish the health pass status")
            // setValue works here because viewModelScope dispatches on the main thread.
            _error.setValue(Event(Unit))
        }
    }

    /**
     * These are the destinations for the completion stream. The test-result variants carry the
     * values their screens show, such as the days left before the result expires.
     */
    sealed class Navigation {
        object VaccineCompletion : Navigation()
        object LowRiskCompletion : Navigation()
        object HighRiskCompletion : Navigation()

        data class PositiveTestResultCompletion(val expireDays: Int) : Navigation()
        data class NegativeTestResultCompletion(val negativeDate: String, val expireDays: Int) : Navigation()
    }
}
