/*
 * Declares the taps on the home feed rows that the host screen handles. Pass rows hand over their
 * pass data and, for organization, ID and health rows, that row's view binding, while the promo
 * rows hand over only the text of the button's action.
 */
package co.rallaro.home

import co.rallaro.databinding.PassItemHealthBinding
import co.rallaro.databinding.PassItemIdBinding
import co.rallaro.databinding.PassItemOrgBinding
import co.rallaro.passes.core.Pass
import co.rallaro.pxmobileid.data.MobileIdPassObject
import co.rallaro.uicomponents.cards.HealthPassWidget

/**
 * Taps on the rows of HomeAdapter. The bindings are passed on for shared-element transitions.
 */
interface HomeAdapterEventListener {
    fun onHelpButtonClick()
    fun onOpenSettingsClick()
    fun onOrgClick(pass: Pass.Organization, binding: PassItemOrgBinding)
    fun onIdClick(mobileIdPass: MobileIdPassObject, binding: PassItemIdBinding)
    fun onHealthClick(state: HealthPassWidget.State, binding: PassItemHealthBinding)
    fun onUnknownClick(unknownPass: Pass.Unknown)
    /**
     * The text is a PromoButtonTag value; promoPassClick in this package opens the matching setup,
     * and text that matches no tag does nothing there.
     */
    fun onPromoPassClick(buttonActionText: String)
    fun onPromoPassMinimize(buttonActionText: String)
    fun onHealthPassQrClick(binding: PassItemHealthBinding)
}
