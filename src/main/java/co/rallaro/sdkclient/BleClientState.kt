/*
 * Mirrors the SDK's Bluetooth client states as a public enum and converts in both directions: from
 * the SDK by matching constant names, and back to the SDK through an exhaustive when.
 */
package co.rallaro.sdkclient

import co.rallaro.sdk.ProxySDK

enum class BleClientState {
    /**
     * Bluetooth is not available on the device.
     */
    BLUETOOTH_NOT_AVAILABLE,

    /**
     * The location permission has not been granted.
     */
    LOCATION_PERMISSION_NOT_GRANTED,

    /**
     * Bluetooth is not enabled.
     */
    BLUETOOTH_NOT_ENABLED,

    /**
     * Location services are not enabled.
     */
    LOCATION_SERVICES_NOT_ENABLED,

    /**
     * Ready for use.
     */
    READY;

    companion object {
        /**
         * Compares stateName exactly and case-sensitively against the SDK constant names. Any
         * other value, for example "ready" or "BLUETOOTH_OFF", falls through to READY, so an
         * unmatched name can't be told apart from a real ready state.
         */
        fun fromProxySDKBleState(stateName: String): BleClientState {
            return when (stateName) {
                ProxySDK.RxBleClientState.BLUETOOTH_NOT_AVAILABLE.name -> BLUETOOTH_NOT_AVAILABLE
                ProxySDK.RxBleClientState.LOCATION_PERMISSION_NOT_GRANTED.name -> LOCATION_PERMISSION_NOT_GRANTED
                ProxySDK.RxBleClientState.BLUETOOTH_NOT_ENABLED.name -> BLUETOOTH_NOT_ENABLED
                ProxySDK.RxBleClientState.LOCATION_SERVICES_NOT_ENABLED.name -> LOCATION_SERVICES_NOT_ENABLED
                ProxySDK.RxBleClientState.READY.name -> READY
                else -> READY
            }
        }
    }
}

/**
 * The when has no else branch, so adding a BleClientState constant stops compilation until it is
 * mapped here.
 */
fun BleClientState.toProxySDKBleState(): ProxySDK.RxBleClientState {
    return when (this) {
        BleClientState.BLUETOOTH_NOT_AVAILABLE -> ProxySDK.RxBleClientState.BLUETOOTH_NOT_AVAILABLE
        BleClientState.LOCATION_PERMISSION_NOT_GRANTED -> ProxySDK.RxBleClientState.LOCATION_PERMISSION_NOT_GRANTED
        BleClientState.BLUETOOTH_NOT_ENABLED -> ProxySDK.RxBleClientState.BLUETOOTH_NOT_ENABLED
        BleClientState.LOCATION_SERVICES_NOT_ENABLED -> ProxySDK.RxBleClientState.LOCATION_SERVICES_NOT_ENABLED
        BleClientState.READY -> ProxySDK.RxBleClientState.READY
    }
}
