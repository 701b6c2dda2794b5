/*
 * Models the kinds of pass entries: promo in full or minimized form, organization pass, fallback,
 * health widget state, and mobile ID. The nested sealed Id holds an available ID or a rejected
 * state with no data, so a when over PassObject must cover each subtype.
 */
package co.rallaro.core.passes

import co.rallaro.passes.core.Pass
import co.rallaro.passes.core.PassFallback
import co.rallaro.passes.core.PassPromo
import co.rallaro.pxmobileid.data.MobileIdPassObject
import co.rallaro.uicomponents.cards.HealthPassWidget

sealed class PassObject {
    data class Promotional(val promoPass: PassPromo) : PassObject()
    data class PromotionalMinimized(val promoPass: PassPromo) : PassObject()
    data class OrganizationPass(val orgPass: Pass.Organization) : PassObject()
    data class FallbackPass(val fallback: PassFallback) : PassObject()
    data class HealthStatus(val healthPassUiState: HealthPassWidget.State) : PassObject()
    sealed class Id : PassObject() {
        data class AvailableId(val id: MobileIdPassObject) : Id()
        object RejectedId : Id()
    }
}
