/*
 * Drives a single alert screen. The host passes an alert type string, and the view model resolves
 * it to an Alert, publishes the matching image and text resources, and then maps button, back,
 * close and intent-result events onto LiveData outputs. Those outputs are an intent action string,
 * a permission list to request, and Event streams for finishing, denial and opening Bluetooth
 * settings, which the observer acts on. Every handler reads alertType, so onAlertType must run
 * before any of them. updateState lets outside state changes close the alert once the reported
 * condition has cleared.
 */
package co.rallaro.alert

import android.bluetooth.BluetoothAdapter
import android.provider.Settings
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.rallaro.R
import co.rallaro.common.ui.extensions.emit
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.common.ui.permissions.PermissionType
import co.rallaro.telemetry.alerts.logAlertBluetoothFunkyGoToSettings
import co.rallaro.telemetry.alerts.logAlertBluetoothOffGoToSettings
import co.rallaro.telemetry.alerts.logAlertNoInternetModalOkClick
import co.rallaro.telemetry.alerts.logAlertReaderNoAccessModalContactClick
import co.rallaro.telemetry.alerts.logAlertReaderOutsideHoursModalContactClick
import co.rallaro.telemetry.alerts.logAlertServerIssuesModalOkClick
import co.rallaro.telemetry.core.PxTelemetry
import javax.inject.Inject

class AlertViewModel @Inject constructor(
    private val telemetry: PxTelemetry
) : ViewModel() {

    /**
     * Set only by onAlertType; reading it earlier throws UninitializedPropertyAccessException, so
     * each handler depends on that call having happened first.
     */
    private lateinit var alertType: Alert

    private val _actionIntent = MutableLiveData<String>()
    /**
     * Carries an Android intent action string, either the Bluetooth enable request or the location
     * source settings screen.
     */
    val actionIntent: LiveData<String> = _actionIntent

    private val _requestedAlertablePermissions = MutableLiveData<List<PermissionType>>()
    val requestedAlertablePermissions: LiveData<List<PermissionType>> = _requestedAlertablePermissions

    private val _actionFinish = MutableLiveData<Event<Unit>>()
    val actionFinish: LiveData<Event<Unit>> = _actionFinish

    private val _bluetoothSettings = MutableLiveData<Event<Unit>>()
    val bluetoothSettings: LiveData<Event<Unit>> = _bluetoothSettings

    private val _actionDeny = MutableLiveData<Event<Unit>>()
    val actionDeny: LiveData<Event<Unit>> = _actionDeny

    private val _alertRes = MutableLiveData<AlertActionRes>()
    val alertRes: LiveData<AlertActionRes> = _alertRes

    /**
     * Resolves the raw string through Alert.getAlertType and publishes resources at once, so
     * alertRes observers can draw the screen before any click.
     */
    fun onAlertType(type: String) {
        alertType = Alert.getAlertType(type)
        _alertRes.value = getRes(alertType)
    }

    /**
     * Only the internet alert and unlisted types finish directly. The Bluetooth and location cases
     * hand off to other screens, and the server and access cases only log telemetry, which leaves
     * the alert open.
     */
    fun onAlertButtonClick() {
        when (alertType) {
            Alert.Internet.Disconnected -> {
                telemetry.logAlertNoInternetModalOkClick()
                _actionFinish.emit()
            }
            Alert.BTAlert.BTOff -> {
                telemetry.logAlertBluetoothOffGoToSettings()
                requestEnableBluetooth()
            }
            // The location cases log no telemetry, unlike the Bluetooth ones.
            Alert.LocationPermissionAlert.Denied -> requestAllowLocation()
            Alert.LocationAlert.Disabled -> requestEnableLocation()
            Alert.BTAlert.BTError -> {
                telemetry.logAlertBluetoothFunkyGoToSettings()
                requestBluetoothSettings()
            }
            Alert.ServerIssues.Failure -> telemetry.logAlertServerIssuesModalOkClick()
            Alert.Access.Denied -> telemetry.logAlertReaderNoAccessModalContactClick()
            Alert.Access.DeniedWorkingHours -> telemetry.logAlertReaderOutsideHoursModalContactClick()
            else -> _actionFinish.emit()
        }
    }

    private fun requestBluetoothSettings() {
        _bluetoothSettings.emit()
    }

    private fun requestEnableBluetooth() {
        _actionIntent.value = BluetoothAdapter.ACTION_REQUEST_ENABLE
    }

    private fun requestEnableLocation() {
        _actionIntent.value = Settings.ACTION_LOCATION_SOURCE_SETTINGS
    }

    private fun requestAllowLocation() {
        _requestedAlertablePermissions.value = listOf(PermissionType.LOCATION)
    }

    /**
     * Every handled type is built non-cancellable with the default cancelText of -1. For example,
     * BTError yields the funky icon, its title and text, and a go-to-settings button. Unlisted
     * types, such as server or access alerts, get Unhandled.
     */
    private fun getRes(alertType: Alert): AlertActionRes {
        return when (alertType) {
            Alert.Internet.Disconnected -> AlertActionRes.Handled(
                R.drawable.ic_no_internet,
                R.string.alert_internet_off_title,
                R.string.alert_internet_off_text,
                R.string.help_okay,
                false
            )
            Alert.BTAlert.BTOff -> AlertActionRes.Handled(
                R.drawable.ic_bt_off,
                R.string.alert_bt_off_title,
                R.string.alert_bt_off_text,
                R.string.alert_turn_on,
                false
            )
            Alert.BTAlert.BTError -> AlertActionRes.Handled(
                R.drawable.ic_bt_funky,
                R.string.alert_bt_funky_title,
                R.string.alert_bt_funky_text,
                R.string.alert_go_to_setting,
                false
            )
            Alert.LocationPermissionAlert.Denied -> AlertActionRes.Handled(
                R.drawable.access_location,
                R.string.onboarding_location_access_permission_heading_text,
                R.string.onboarding_location_access_description_text,
                R.string.onboarding_location_access_allow_access_action_button_text,
                false
            )
            Alert.LocationAlert.Disabled -> AlertActionRes.Handled(
                R.drawable.access_location,
                R.string.onboarding_location_access_heading_text,
                R.string.onboarding_location_access_heading_message,
                R.string.help_okay,
                false
            )
            else -> AlertActionRes.Unhandled
        }
    }

    /**
     * Closes the alert only when the new state is the recovered form of the same category. With
     * alertType BTError or BTOff, a BTOn state finishes, while an Internet.Connected state does
     * nothing. Location permission alerts are never closed here.
     */
    fun updateState(state: Alert) {
        if (alertType is Alert.Internet && state is Alert.Internet.Connected) {
            _actionFinish.emit()
        }
        if (alertType is Alert.BTAlert && state is Alert.BTAlert.BTOn) {
            _actionFinish.emit()
        }
        if (alertType is Alert.LocationAlert && state is Alert.LocationAlert.Enabled) {
            _actionFinish.emit()
        }
    }

    /**
     * A canceled result is reported on actionDeny instead of closing the alert.
     */
    fun onCanceledIntentResult() {
        _actionDeny.emit()
    }

    fun onOkIntentResult() {
        _actionFinish.emit()
    }

    /**
     * Back is ignored for Bluetooth, location permission and location alerts. For example,
     * Internet.Disconnected finishes, while BTOff stays shown.
     */
    fun onBackPressed() {
        if (alertType !is Alert.BTAlert
            && alertType !is Alert.LocationPermissionAlert
            && alertType !is Alert.LocationAlert
        ) {
            _actionFinish.emit()
        }
    }

    fun onCloseClicked() = _actionFinish.emit()

    /**
     * The result of getRes for alertRes. Handled bundles drawable and string resource ids with a
     * cancellable flag, while Unhandled carries nothing.
     */
    sealed class AlertActionRes {
        data class Handled(
            val image: Int,
            val title: Int,
            val msg: Int,
            val actionText: Int,
            val isCancellable: Boolean,
            val cancelText: Int = -1
        ) : AlertActionRes()

        object Unhandled : AlertActionRes()
    }
}
