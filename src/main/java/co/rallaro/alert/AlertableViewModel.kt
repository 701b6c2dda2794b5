package co.rallaro.alert

import android.bluetooth.BluetoothAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.core.status.PermissionState
import co.rallaro.core.status.StatusEventRepository
import co.rallaro.core.user.UserAccount
import co.rallaro.core.user.UserRepository
import co.rallaro.sdkclient.BleClientState
import co.rallaro.sdkclient.ble.scanner.BleScan
import co.rallaro.telemetry.alerts.logAlertNoInternetToastTap
import co.rallaro.telemetry.alerts.logAlertReaderNoAccessToastTap
import co.rallaro.telemetry.alerts.logAlertReaderOutsideHoursToastTap
import co.rallaro.telemetry.alerts.logAlertServerIssuesToastTap
import co.rallaro.telemetry.alerts.logAlertSignalOffToastTap
import co.rallaro.telemetry.core.PxTelemetry
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Collects eight status sources and maps each change through [alertStateHandler] into one current
 * alert. A null result from the handler leaves the previous alert in place.
 */
class AlertableViewModel @Inject constructor(
    private val eventRepository: StatusEventRepository,
    private val userRepository: UserRepository,
    private val telemetry: PxTelemetry,
) : ViewModel() {

    /** Flow backing [currentAlert]. Emits from [processNewAlert]. Initialized to `null` so
     *  [filterNotNull] drops the pre-first-alert state. */
    private val _currentAlert = MutableStateFlow<Alert?>(null)

    /** Stream of alerts that should currently be shown. Null-filtered: only emits once an
     *  alert has been set. */
    val currentAlert: LiveData<Alert> = _currentAlert.filterNotNull().asLiveData()

    /** One-shot event emitted when the user taps the actionable part of an alert. */
    private val _alertClick = MutableLiveData<Event<Alert>>()
    val alertClick: LiveData<Event<Alert>>
        get() = _alertClick

    /** Decides which alert, if any, each state change produces. */
    var alertStateHandler: AlertStateHandler = DefaultAlertStateHandler()

    /**
     * Each launchIn call returns at once, so every listener is launched before the three refresh
     * calls run. All collectors live in viewModelScope and are cancelled with the view model.
     */
    init {
        viewModelScope.launch {
            listenForBTStateChange()
            listenForLocationEnabledChange()
            listenForLocationPermissionChange()
            listenForBleClientChange()
            listenForBTScanner()
            listenForUserSignal()
            listenForNetworkStateChange()
            listenForIdentifierChange()

            eventRepository.refreshBleClientStatus()
            eventRepository.refreshBtStatus()
            eventRepository.refreshInternetConnection()
        }
    }
    fun onBTErrorAlertClick() {
        // This sends the handler's current btAlert rather than a fixed alert, so the event matches
        // whichever Bluetooth alert the handler last tracked. No telemetry is logged here.
        _alertClick.value = Event(alertStateHandler.btAlert)
    }

    fun onSignalOffClick() {
        // The tap is logged before the click event is set. These handlers always emit a fixed
        // alert, whatever alert is currently shown.
        telemetry.logAlertSignalOffToastTap()
        _alertClick.value = Event(Alert.Signal.Off)
    }

    fun onInternetOffClick() {
        telemetry.logAlertNoInternetToastTap()
        _alertClick.value = Event(Alert.Internet.Disconnected)
    }

    fun onServerIssuesClick() {
        telemetry.logAlertServerIssuesToastTap()
        _alertClick.value = Event(Alert.ServerIssues.Failure)
    }

    fun onAccessDeniedClick() {
        telemetry.logAlertReaderNoAccessToastTap()
        _alertClick.value = Event(Alert.Access.Denied)
    }

    fun onAccessDeniedOutsideWorkingHoursClick() {
        telemetry.logAlertReaderOutsideHoursToastTap()
        _alertClick.value = Event(Alert.Access.DeniedWorkingHours)
    }


    /** Subscribes to anon/identified transitions and routes each one into [processNewAlert]
     *  with [Alert.IdentifierAlert.Identified] / [NonIdentified]. */
    private fun listenForIdentifierChange() {
        userRepository.userAccountFlow.onEach {
            when (it) {
                is UserAccount.AnonymousUser -> {
                    processNewAlert(alertStateHandler.onIdentifierChange(Alert.IdentifierAlert.NonIdentified))
                }
                is UserAccount.ProxyUser -> {
                    processNewAlert(alertStateHandler.onIdentifierChange(Alert.IdentifierAlert.Identified))
                }
                null -> Unit
            }
        }.launchIn(viewModelScope)
    }

    /** Subscribes to local signal on/off ([userRepository.userSignalEnabled]) and pushes each
     *  transition into the handler. Only reacts when the user is authenticated. */
    private fun listenForUserSignal() {
        userRepository.userSignalEnabled.onEach { isSignalEnabled ->
            if (userRepository.isUserAuthed()) {
                processNewAlert(alertStateHandler.onSignalChange(if (isSignalEnabled) Alert.Signal.On else Alert.Signal.Off))
            }
        }
            .launchIn(viewModelScope)
    }

    /** Subscribes to BLE scan session lifecycle (StartSuccess / StartError / ScannerError) and
     *  pushes status changes into the handler. Only handles Start* cases — ScannerError is
     *  acknowledged but not mapped to a user-facing alert.
     *  Note: this is separate from [listenForBleClientChange] which tracks the lower-level
     *  Bluetooth adapter state. */
    private fun listenForBTScanner() {
        eventRepository.scannerStatus.onEach { status ->
            when (status) {
                is BleScan.ScannerError -> {
                    //TODO: handle error
                }

                is BleScan.StartError -> {
                    Timber.e("Scanner status: start error")
                    processNewAlert(alertStateHandler.onBtChange(Alert.BTAlert.BTError))
                }

                is BleScan.StartSuccess -> {
                    // Bluetooth-on can be reported here, by the client state and by the adapter
                    // state. All three go through the same onBtChange.
                    processNewAlert(alertStateHandler.onBtChange(Alert.BTAlert.BTOn))
                }

                // Presences, commands and the other scanner reports raise no alert.
                else -> Unit
            }
        }.launchIn(viewModelScope)
    }

    /** Subscribes to Bluetooth adapter state and maps NOT_AVAILABLE / NOT_ENABLED → BTOff
     *  alert, READY → BTOn. Other states are ignored. */
    private fun listenForBleClientChange() {
        eventRepository.bleClientStatus.onEach { status ->
            when (status) {
                // Both "not available" and "not enabled" are shown to the handler as the same
                // BTOff alert.
                BleClientState.BLUETOOTH_NOT_AVAILABLE -> {
                    processNewAlert(alertStateHandler.onBtChange(Alert.BTAlert.BTOff))
                }
                BleClientState.BLUETOOTH_NOT_ENABLED -> {
                    processNewAlert(alertStateHandler.onBtChange(Alert.BTAlert.BTOff))
                }
                BleClientState.READY -> {
                    processNewAlert(alertStateHandler.onBtChange(Alert.BTAlert.BTOn))
                }
                else -> {
                    // pass a no-op for intermediate states
                }
            }
        }
            .launchIn(viewModelScope)
    }

    /** Pushes the alert returned by the handler into [_currentAlert]. No-op when the handler
     *  returned `null`. */
    private fun processNewAlert(alert: Alert?) {
        alert?.let {
            // A StateFlow skips a value equal to the one it holds, so pushing the same alert twice
            // in a row does not re-emit. Any non-null result replaces whatever alert came from
            // another source, so the latest event wins.
            _currentAlert.value = it
        }
    }

    /** Observes the raw Bluetooth adapter code (mapped to [android.bluetooth.BluetoothAdapter]
     *  state constants). ERROR (-2147483648) is a sentinel, STATE_OFF / STATE_ON route to the
     *  corresponding [Alert.BTAlert]. The handler decides whether to actually display. */
    private fun listenForBTStateChange() {
        eventRepository.btStatus.onEach { statusCode ->
            when (statusCode) {
                // Any other code, such as the turning-on or turning-off states, produces no alert.
                BluetoothAdapter.ERROR -> {
                    processNewAlert(alertStateHandler.onBtChange(Alert.BTAlert.BTError))
                }
                BluetoothAdapter.STATE_OFF -> {
                    processNewAlert(alertStateHandler.onBtChange(Alert.BTAlert.BTOff))
                }
                BluetoothAdapter.STATE_ON -> {
                    processNewAlert(alertStateHandler.onBtChange(Alert.BTAlert.BTOn))
                }
            }
        }.launchIn(viewModelScope)
    }

    /** Observes device-level location toggle (Settings > Location on/off) and routes each
     *  transition to the handler. Separate from permission — a user can grant permission while
     *  location services are off, and vice versa. */
    private fun listenForLocationEnabledChange() {
        eventRepository.locationEnabled.onEach { isLocationEnabled ->
            if (isLocationEnabled) {
                processNewAlert(alertStateHandler.onLocationStateChange(Alert.LocationAlert.Enabled))
            } else {
                processNewAlert(alertStateHandler.onLocationStateChange(Alert.LocationAlert.Disabled))
            }
        }
            .launchIn(viewModelScope)
    }

    /** Observes fine-location permission grants/denials and routes each to the handler as
     *  [Alert.LocationPermissionAlert.Allowed] / [Denied]. Other states are ignored. */
    private fun listenForLocationPermissionChange() {
        eventRepository.fineLocationStatus.onEach { permissionState ->
            when (permissionState) {

                PermissionState.PERMISSION_GRANTED -> {
                    processNewAlert(alertStateHandler.onLocationPermissionChange(Alert.LocationPermissionAlert.Allowed))
                }
                PermissionState.PERMISSION_DENIED -> {
                    processNewAlert(alertStateHandler.onLocationPermissionChange(Alert.LocationPermissionAlert.Denied))
                }
                else -> {
                    // pass a no-op for intermediate cases
                }
            }
        }.launchIn(viewModelScope)
    }

    /** Observes general internet state reported by [StatusEventRepository] and routes it into
     *  the handler. */
    private fun listenForNetworkStateChange() {
        eventRepository.internetConnectionStatus.onEach { isConnected ->
            processNewAlert(alertStateHandler.onNetworkChange(if (isConnected) Alert.Internet.Connected else Alert.Internet.Disconnected))
        }
            .launchIn(viewModelScope)
    }

    fun onBTOffAlertClick() {
        // This emits the same value as onBTErrorAlertClick, taken from the handler at tap time.
        _alertClick.value = Event(alertStateHandler.btAlert)
    }

    fun onLocationPermissionAlertClick() {
        // The alert comes from the handler's tracked value, so it can be Allowed or Denied
        // depending on the last permission change.
        _alertClick.value = Event(alertStateHandler.locationPermissionAlert)
    }

    fun onLocationServicesAlertClick() {
        // This works like onLocationPermissionAlertClick but uses the location on/off alert the
        // handler tracks.
        _alertClick.value = Event(alertStateHandler.locationAlert)
    }

}
