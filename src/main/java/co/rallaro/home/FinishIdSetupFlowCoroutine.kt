/*
 * Reports mobile ID setup completion to telemetry with the existing pass types.
 */
package co.rallaro.home

import co.rallaro.telemetry.mobileid.logMobileIdSetupComplete

suspend fun HomeViewModel.finishIdSetupFlowCoroutine() {
    telemetry.logMobileIdSetupComplete(generateExistingPassTypesForTelemetryUseCase())
}
