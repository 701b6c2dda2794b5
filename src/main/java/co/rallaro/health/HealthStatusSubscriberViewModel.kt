/*
 * Combines the health pass status, the list of mobile ID passes and the attested ID into one flow,
 * and turns each combined update into an alert event exposed through LiveData. Collection starts
 * in init on viewModelScope. Each update takes the first mobile ID pass and checks whether a
 * document is available but not yet attested. If so, it emits the alert matching the pass state;
 * otherwise it clears the record of emitted alerts. Each alert kind fires at most once until that
 * record is cleared.
 */
package co.rallaro.health

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.pass.health.data.HealthRepository
import co.rallaro.pass.health.data.models.HealthPassAttestedId
import co.rallaro.pass.health.data.models.HealthPassStatus
import co.rallaro.pass.health.data.models.HealthStatus
import co.rallaro.pxmobileid.core.MobileIdRepository
import co.rallaro.pxmobileid.data.MobileIdPassObject
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import timber.log.Timber

class HealthStatusSubscriberViewModel @Inject constructor(
    private val healthRepository: HealthRepository,
    private val mobileIdRepository: MobileIdRepository
) : ViewModel() {

    sealed class HealthAlertModals {
        object Verified : HealthAlertModals()
        object Pending : HealthAlertModals()
        object Failed : HealthAlertModals()
    }

    val currentAlert: LiveData<Event<HealthAlertModals>>
        get() = _currentAlert
    private val _currentAlert: MutableLiveData<Event<HealthAlertModals>> = MutableLiveData()

    /**
     * Canonical class names of the alerts already emitted; cleared whenever the pass stops being
     * pending, so each kind can show once per pending period.
     */
    private val uniqueExecutedEvents = mutableListOf<String>()

    init {
        viewModelScope.launch {
            listenToStatus()
        }
    }

    private fun emitUniqueEvent(event: HealthAlertModals) {
        // Every alert is a singleton object, so its class name identifies its kind. For example,
        // if Verified is emitted and a later update is still pending, that update only logs.
        val eventType = event::class.java.canonicalName
        if (uniqueExecutedEvents.contains(eventType).not()) {
            _currentAlert.value = Event(event)
            uniqueExecutedEvents.add(eventType)
        } else {
            Timber.d("emitUniqueEvent event already emitted of type=$eventType")
        }
    }

    private fun resetUniqueEvents() {
        uniqueExecutedEvents.clear()
    }

    private fun listenToStatus() {
        // combine waits until all three flows have emitted once, then re-runs on every later
        // emission from any of them.
        healthRepository.getHealthPassStatus().combine(mobileIdRepository.mobileIdPasses) { status, mobileIdPasses ->
            status to mobileIdPasses
        }.combine(healthRepository.attestedIdFlow) { (status, mobileIdPasses), attestedId ->
            val activatedMobileIdPass = mobileIdPasses.firstOrNull()
            // Any status other than Initiated passes null here, so pending is false and the record
            // is cleared.
            val isHealthPassPending = healthPassPending(attestedId, (status as? HealthStatus.Initiated)?.data)

            Timber.d(
                "listenToStatus attestedId=${attestedId.toString()}" +
                        " healthStatus=${status.toString()} pass=${activatedMobileIdPass.toString()}"
            )

            // With no mobile ID pass (an empty list), nothing is emitted and nothing is cleared.
            if (activatedMobileIdPass != null) {
                // Approved maps to Verified, Pending to Pending, and any other pass type to
                // Failed; in each branch a non-pending pass clears the record instead.
                if (activatedMobileIdPass is MobileIdPassObject.Approved) {
                    if (isHealthPassPending) {
                        emitUniqueEvent(
                            HealthAlertModals.Verified
                        )
                    } else if (isHealthPassPending.not()) {
                        resetUniqueEvents()
                    }
                } else if (activatedMobileIdPass is MobileIdPassObject.Pending) {
                    if (isHealthPassPending) {
                        emitUniqueEvent(
                            HealthAlertModals.Pending
                        )
                    } else if (isHealthPassPending.not()) {
                        resetUniqueEvents()
                    }
                } else {
                    if (isHealthPassPending) {
                        emitUniqueEvent(
                            HealthAlertModals.Failed
                        )
                    } else if (isHealthPassPending.not()) {
                        resetUniqueEvents()
                    }
                }
            }
        }.launchIn(viewModelScope)
    }

    // A document is available but has not been attested yet.
    private fun healthPassPending(attestedId: HealthPassAttestedId?, healthStatus: HealthPassStatus?): Boolean {
        // True only when isDocumentAvailable returns exactly true and there is no attested ID; a
        // null status gives false.
        return healthStatus?.isDocumentAvailable() == true && attestedId == null
    }
}
