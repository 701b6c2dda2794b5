/*
 * Records the home ID promo pass click event with the active pass list.
 */
package co.rallaro.home

import co.rallaro.telemetry.homepass.logHomeIdPromoPassClick

suspend fun HomeViewModel.onHealthPassActivatedCoroutine() {
    telemetry.logHomeIdPromoPassClick(generateActivePassListUseCase())
}
