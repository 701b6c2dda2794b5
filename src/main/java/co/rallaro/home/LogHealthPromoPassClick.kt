/*
 * Logs a health setup click to telemetry with the active pass list.
 */
package co.rallaro.home

import co.rallaro.telemetry.health.logHealthSetupClick

suspend fun HomeViewModel.logHealthPromoPassClick() {
    telemetry.logHealthSetupClick(generateActivePassListUseCase())
}
