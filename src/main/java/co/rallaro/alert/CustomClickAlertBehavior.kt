/*
 * Lets a screen react to alert banner taps its own way.
 */
package co.rallaro.alert

interface CustomClickAlertBehavior {
    fun onAlertBannerClick(alert: Alert)
}
