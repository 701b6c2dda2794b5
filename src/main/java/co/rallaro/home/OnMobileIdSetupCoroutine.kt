/*
 * Requests a verification session; on success it logs the setup click, posts the session URL as an
 * event and stores the credential ID.
 */
package co.rallaro.home

import co.rallaro.common.Result
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.telemetry.mobileid.logMobileIdSetupClick

suspend fun HomeViewModel.onMobileIdSetupCoroutine() {
    // On Result.Error nothing is logged, posted or stored.
    when (val sessionResult = mobileIdRepository.requestVeriffSessionUrl()) {
        is Result.Success -> {
            telemetry.logMobileIdSetupClick(generateExistingPassTypesForTelemetryUseCase())
            _sessionUrl.postValue(Event(sessionResult.data.sessionUrl))
            currentVeriffSessionId = sessionResult.data.credentialId
        }
        is Result.Error -> {
        }
    }
}
