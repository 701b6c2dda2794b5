/*
 * Callback interface whose single method signals Health Pass promo activation.
 */
package co.rallaro.pass.health.ui

interface HealthPassPromoActionListener {

    fun onHealthPassPromoActivated()
}
