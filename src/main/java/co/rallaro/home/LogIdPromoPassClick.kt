/*
 * Logs an ID promo pass click to telemetry with the active pass list.
 */
package co.rallaro.home

import co.rallaro.telemetry.homepass.logHomeIdPromoPassClick

suspend fun HomeViewModel.logIdPromoPassClick() {
    telemetry.logHomeIdPromoPassClick(generateActivePassListUseCase())
}
