package co.rallaro.home

import co.rallaro.passes.core.Pass
import co.rallaro.pxmobileid.data.MobileIdPassObject
import co.rallaro.uicomponents.cards.HealthPassWidget
import co.rallaro.uicomponents.passes.PromoPassWidget

/**
 * One row of the home pass feed: the header with the user's photo, one element per pass, and the
 * help footer. HomeAdapter gives each subtype its own view type.
 */
sealed class HomeAdapterElement {
    data class HomeAdapterHeader(val userPhoto: HeaderConfigPictureHolder) : HomeAdapterElement()

    object HomeAdapterFooter : HomeAdapterElement()

    data class IdPassConfig(val idPassObject: MobileIdPassObject) : HomeAdapterElement()

    data class HealthPassConfig(val healthPassState: HealthPassWidget.State) : HomeAdapterElement()

    data class OrgPassConfig(val orgPass: Pass.Organization) : HomeAdapterElement()

    data class PromoPassSetup(
        val title: String,
        val description: String,
        val imageUrl: String?,
        val buttonConfig: PromoPassWidget.ButtonConfig?
    ) : HomeAdapterElement()

    data class PromoPassSetupMinimized(
        val title: String,
        val imageUrl: String?,
        val buttonConfig: PromoPassWidget.ButtonConfig?
    ) : HomeAdapterElement()

    data class PassFallback(
        val title: String,
        val description: String,
        val imageUrl: String?,
        val buttonConfig: PromoPassWidget.ButtonConfig?
    ) : HomeAdapterElement()

    data class Unknown(val unknownPass: Pass.Unknown) : HomeAdapterElement()
}
