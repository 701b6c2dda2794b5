package co.rallaro.onboarding.bluetooth

/**
 * Bluetooth page event interaction
 */
interface BluetoothEnablementEventListener {
    /**
     * The user has asked to enable Bluetooth.
     */
    fun onEnableBluetoothRequested()

    /**
     * Android is reporting that Bluetooth has been enabled.
     */
    fun onBluetoothEnabled()
}
