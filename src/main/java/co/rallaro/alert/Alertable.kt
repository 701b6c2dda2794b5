/*
 * Shows and hides one alert banner inside an activity's ConstraintLayout, driven by the alerts an
 * activity-scoped AlertableViewModel publishes. monitor, usually reached through build, registers
 * two LiveData observers tied to the activity's lifecycle. One turns each current alert into a
 * banner, a dismissal or a call to a caller-supplied callback. The other handles banner clicks
 * that the view model reports back. At most one banner is held at a time, because showing a banner
 * first dismisses the previous one, and the banner's top margin is worked out once at monitor
 * time.
 */
package co.rallaro.alert

import android.os.Build
import android.view.WindowInsets
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import co.rallaro.R
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.uicomponents.util.dpToPx

class Alertable {

    /**
     * When non-null, banner clicks are passed to it instead of the default reaction in
     * reactToAlertClick.
     */
    var customClickAlertBehavior: CustomClickAlertBehavior? = null

    /**
     * Each of these callbacks, when set, receives every alert of its kind and fully replaces the
     * default handling for that kind, including dismissal of any banner already shown. The
     * callbacks are read on each emission, so setting one later affects only later alerts.
     */
    var onNetworkAlert: ((Alert.Internet) -> Unit)? = null
    var onSignalAlert: ((Alert.Signal) -> Unit)? = null
    var onBluetoothAlert: ((Alert.BTAlert) -> Unit)? = null
    var onLocationAlert: ((Alert.LocationPermissionAlert) -> Unit)? = null
    var onLocationEnabledAlert: ((Alert.LocationAlert) -> Unit)? = null

    /**
     * The single banner this instance owns, or null when nothing is shown.
     */
    private var alertBanner: AlertBanner? = null
    /**
     * Initial value is TOOLBAR_TYPICAL_SIZE_DP converted to pixels; monitor overwrites it before
     * any banner is created.
     */
    private var topMargin: Float = TOOLBAR_TYPICAL_SIZE_DP.dpToPx.toFloat()

    fun monitor(activity: ComponentActivity, view: ConstraintLayout): Alertable {

        // viewModels() returns the activity-scoped instance, so the alerts and click events
        // survive configuration changes.
        val alertableViewModel: AlertableViewModel by activity.viewModels()

        // Runs before the observers are registered so the first banner already uses the measured
        // margin.
        updateTopMarginBasedOnActivity(activity)

        alertableViewModel.currentAlert
            .observe(
                activity,
                Observer<Alert> { alert ->
                    when (alert) {
                        // These alerts get no banner
                        is Alert.Access,
                        is Alert.IdentifierAlert,
                        is Alert.ServerIssues ->
                            Unit

                        is Alert.BTAlert ->
                            if (onBluetoothAlert != null) {
                                // Bluetooth alerts go to the callback when it is set; otherwise
                                // BTOn clears the banner and the other two states show one.
                                onBluetoothAlert?.let { it(alert) }
                            } else when (alert) {
                                Alert.BTAlert.BTOn ->
                                    dismissAlert()

                                Alert.BTAlert.BTOff ->
                                    showAlert(
                                        view,
                                        activity.getString(R.string.alert_bt_off)
                                    ) { alertableViewModel.onBTOffAlertClick() }

                                Alert.BTAlert.BTError ->
                                    showAlert(
                                        view,
                                        activity.getString(R.string.alert_bt_funky)
                                    ) { alertableViewModel.onBTErrorAlertClick() }
                            }

                        is Alert.Internet ->
                            if (onNetworkAlert != null) {
                                onNetworkAlert?.let { it(alert) }
                            } else when (alert) {
                                is Alert.Internet.Disconnected ->
                                    showAlert(
                                        view,
                                        activity.getString(R.string.alert_no_internet)
                                    ) { alertableViewModel.onInternetOffClick() }

                                else -> dismissAlert()
                            }

                        is Alert.LocationAlert ->
                            if (onLocationEnabledAlert != null) {
                                onLocationEnabledAlert?.let { it(alert) }
                            } else when (alert) {
                                Alert.LocationAlert.Enabled ->
                                    dismissAlert()

                                Alert.LocationAlert.Disabled ->
                                    showAlert(
                                        view,
                                        activity.getString(R.string.alert_location_off)
                                    ) { alertableViewModel.onLocationServicesAlertClick() }
                            }

                        is Alert.LocationPermissionAlert ->
                            if (onLocationAlert != null) {
                                onLocationAlert?.let { it(alert) }
                            } else when (alert) {
                                Alert.LocationPermissionAlert.Allowed ->
                                    dismissAlert()

                                Alert.LocationPermissionAlert.Denied ->
                                    showAlert(
                                        view,
                                        activity.getString(R.string.alert_location_denied)
                                    ) { alertableViewModel.onLocationPermissionAlertClick() }
                            }

                        is Alert.Signal ->
                            if (onSignalAlert != null) {
                                onSignalAlert?.let { it(alert) }
                            } else when (alert) {
                                is Alert.Signal.Off ->
                                    showAlert(
                                        view,
                                        activity.getString(R.string.alert_signal_off)
                                    ) { alertableViewModel.onSignalOffClick() }
                                else -> dismissAlert()
                            }
                    }
                }
            )


        // Clicks come back as Event objects, and only a non-null result of consume() is acted on.
        alertableViewModel.alertClick
            .observe(
                activity,
                Observer<Event<Alert>> { event ->
                    event.consume()?.let { alert ->
                        customClickAlertBehavior?.let {
                            // reactToAlertClick is used when customClickAlertBehavior is null.
                            it.onAlertBannerClick(alert)
                        } ?: reactToAlertClick(alert, activity)
                    }
                }
            )

        // Returning this lets build create and wire an instance in one expression.
        return this
    }

    private fun updateTopMarginBasedOnActivity(activity: ComponentActivity) {
        val topInset =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowMetrics = activity.windowManager.currentWindowMetrics
                windowMetrics.windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars()).top
            } else {
                // Older versions have no currentWindowMetrics, so the fixed 128 dp fallback is
                // used.
                TOOLBAR_TYPICAL_SIZE_DP.dpToPx
            }
        topMargin = topInset.toFloat()
    }

    /**
     * A Signal.Off click only closes the banner; every other alert opens AlertActivity with the
     * alert's type string.
     */
    private fun reactToAlertClick(alert: Alert, activity: ComponentActivity) {
        when (alert) {
            is Alert.Signal.Off -> {
                alertBanner?.dismiss()
                alertBanner = null
            }

            else -> AlertActivity.startActivity(activity, alert.toAlertTypeString())
        }
    }

    private fun showAlert(view: ConstraintLayout, bannerText: String, onClick: () -> Unit) {
        // Clearing first keeps at most one banner on screen, so the old banner is never orphaned
        // under the new one.
        dismissAlert()
        // The banner uses the margin computed in updateTopMarginBasedOnActivity; its click runs
        // the view model handler passed in by the observer.
        alertBanner = AlertBanner.make(
            view,
            bannerText,
            isDismissable = true,
            topMargin = topMargin
        ) { onClick() }
    }

    private fun dismissAlert() {
        // Safe to call when no banner exists; the reference is then cleared so the next showAlert
        // starts fresh.
        alertBanner?.dismiss()
        alertBanner = null
    }

    companion object {
        /**
         * In dp; converted with dpToPx wherever it is used.
         */
        private const val TOOLBAR_TYPICAL_SIZE_DP = 128

        /**
         * Shorthand for creating an instance and calling monitor on it.
         */
        fun build(activity: ComponentActivity, view: ConstraintLayout) =
            Alertable().monitor(activity, view)
    }
}
