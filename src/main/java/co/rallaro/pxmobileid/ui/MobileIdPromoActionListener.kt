/*
 * Callbacks that the setup bottom sheet forwards to its hosting activity.
 */
package co.rallaro.pxmobileid.ui

interface MobileIdPromoActionListener {
    fun onMobileIdSetup()

    fun onMobileIdSetupClose()
}
