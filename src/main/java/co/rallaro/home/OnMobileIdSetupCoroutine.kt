package co.rallaro.home

import co.rallaro.common.Result
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.telemetry.mobileid.logMobileIdSetupClick

suspend fun HomeViewModel.onMobileIdSetupCoroutine() {
    // Only Success logs the click, posts the URL and stores the session id; Error changes nothing.
    when (val telemetryResult = mobileIdRepository.requestVeriffSessionUrl()) {
        is Result.Success -> {
            telemetry.logMobileIdSetupClick(generateExistingPassTypesForTelemetryUseCase())
            _sessionUrl.postValue(Event(telemetryResult.data.sessionUrl))
            currentVeriffSessionId = telemetryResult.data.credentialId
        }
        is Result.Error -> {
        }
    }
}
