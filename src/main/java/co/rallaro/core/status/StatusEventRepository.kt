/*
 * Singleton that holds device and SDK status, each kind in its own state flow and exposed as a
 * flow that skips null. Callers either push a value through an update method or have a refresh
 * method re-read it from CommStateProvider, AppConfigDatasource or the SDK client. Bluetooth,
 * location and permission flows start from a live read; scanner, advertiser, internet and BLE
 * client flows start empty and emit nothing until set.
 */
package co.rallaro.core.status

import android.bluetooth.BluetoothAdapter

import co.rallaro.core.CommStateProvider
import co.rallaro.core.appconfig.AppConfigDatasource
import co.rallaro.sdkclient.BleClientState
import co.rallaro.sdkclient.ProxySDKClient
import co.rallaro.sdkclient.ble.advertiser.AdvertiserEvent
import co.rallaro.sdkclient.ble.scanner.BleScan
import co.rallaro.util.location.LocationPermission

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterNotNull

@Singleton
class StatusEventRepository @Inject constructor(
    private val sdkClient: ProxySDKClient,
    private val commStateProvider: CommStateProvider,
    private val appConfigDataSource: AppConfigDatasource,
) {
    /**
     * Each lazy is forced when the public flows below are initialised, so the seeding reads run
     * when the repository is constructed.
     */
    private val _scannerStatus by lazy { MutableStateFlow<BleScan?>(null) }
    private val _advertiseStatus by lazy { MutableStateFlow<AdvertiserEvent?>(null) }
    private val _internetConnectionStatus by lazy { MutableStateFlow<Boolean?>(null) }
    /**
     * Seeded with only STATE_ON or STATE_OFF, but updateBtStatus can later store any integer the
     * caller passes.
     */
    private val _btStatus by lazy { MutableStateFlow<Int?>(getBtCurrentStatus()) }
    private val _locationEnabled by lazy { MutableStateFlow<Boolean?>(isLocationEnabled()) }
    private val _fineLocationStatus by lazy { MutableStateFlow<PermissionState?>(isFineLocationEnabled()) }
    private val _currentLocationPermissionGranted by lazy { MutableStateFlow(getCurrentLocationPermissionType()) }
    private val _bleClientStatus by lazy { MutableStateFlow<BleClientState?>(null) }

    /**
     * State flows skip a value equal to the current one, so calling refreshBtStatus twice while
     * Bluetooth stays on emits STATE_ON only once.
     */
    val scannerStatus = _scannerStatus.asSharedFlow().filterNotNull()
    val advertiseStatus = _advertiseStatus.asSharedFlow().filterNotNull()
    val internetConnectionStatus = _internetConnectionStatus.asSharedFlow().filterNotNull()
    val btStatus = _btStatus.asSharedFlow().filterNotNull()
    val locationEnabled = _locationEnabled.asSharedFlow().filterNotNull()
    val fineLocationStatus = _fineLocationStatus.asSharedFlow().filterNotNull()
    val bleClientStatus = _bleClientStatus.asSharedFlow().filterNotNull()
    /**
     * Exposed without a null filter because its state flow is typed non-nullable.
     */
    val currentLocationPermissionGranted: Flow<LocationPermission> = _currentLocationPermissionGranted

    fun updateScanStatus(status: BleScan) {
        _scannerStatus.value = status
    }

    fun updateAdvertiseStatus(status: AdvertiserEvent) {
        _advertiseStatus.value = status
    }

    fun updateInternetConnectionStatus(connection: Boolean) {
        _internetConnectionStatus.value = connection
    }

    /**
     * Re-reads connectivity from CommStateProvider, whereas updateInternetConnectionStatus stores
     * whatever the caller reports.
     */
    fun refreshInternetConnection() {
        _internetConnectionStatus.value = commStateProvider.isNetworkActive()
    }

    fun refreshLocationPermissionStatus() {
        _fineLocationStatus.value = isFineLocationEnabled()
    }

    fun refreshCurrentLocationPermissionGranted() {
        _currentLocationPermissionGranted.value = getCurrentLocationPermissionType()
    }

    /**
     * Collapses Bluetooth to on or off; any other adapter state can only be stored through
     * updateBtStatus.
     */
    fun refreshBtStatus() {
        _btStatus.value = if (commStateProvider.isBluetoothEnabled()) {
            BluetoothAdapter.STATE_ON
        } else {
            BluetoothAdapter.STATE_OFF
        }
    }

    /**
     * Asks the provider directly and ignores the value cached in the Bluetooth flow.
     */
    fun isBTEnabled(): Boolean {
        return commStateProvider.isBluetoothEnabled()
    }

    fun updateBtStatus(status: Int) {
        _btStatus.value = status
    }

    /**
     * A null argument clears the stored state; existing collectors receive nothing, and new
     * collectors wait for the next non-null value.
     */
    fun updateBleClientStatus(status: BleClientState?) {
        _bleClientStatus.value = status
    }

    fun updateLocationEnabled(enabled: Boolean) {
        _locationEnabled.value = enabled
    }

    fun refreshBleClientStatus() {
        _bleClientStatus.value = sdkClient.getBleState()
    }

    private fun isLocationEnabled(): Boolean {
        return appConfigDataSource.isLocationEnabled()
    }

    /**
     * A true config value maps to PERMISSION_GRANTED, false to PERMISSION_DENIED.
     */
    private fun isFineLocationEnabled(): PermissionState {
        return if (appConfigDataSource.isFineLocationEnabled()) {
            PermissionState.PERMISSION_GRANTED
        } else {
            PermissionState.PERMISSION_DENIED
        }
    }

    private fun getCurrentLocationPermissionType(): LocationPermission {
        return appConfigDataSource.getCurrentLocationPermissionType()
    }

    private fun getBtCurrentStatus(): Int {
        return if (commStateProvider.isBluetoothEnabled()) {
            BluetoothAdapter.STATE_ON
        } else {
            BluetoothAdapter.STATE_OFF
        }
    }

    /**
     * Sets fine location to granted without asking the config, then re-reads the current
     * permission type from it.
     */
    fun onLocationPermissionGranted() {
        _fineLocationStatus.value = PermissionState.PERMISSION_GRANTED
        refreshCurrentLocationPermissionGranted()
    }

}
