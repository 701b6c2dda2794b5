/*
 * ID navigation target: Setup, or Pass carrying the ID pass to open.
 */
package co.rallaro.contextual.bottomsheet.kioskdetails

import co.rallaro.pxmobileid.data.MobileIdPassObject

sealed class NavigateToId {
    object Setup : NavigateToId()
    data class Pass(val pass: MobileIdPassObject) : NavigateToId()
}
