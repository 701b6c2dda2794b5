/*
 * Reports whether Bluetooth is on and whether a usable network is active.
 */
package co.rallaro.core

interface CommStateProvider {
    fun isBluetoothEnabled(): Boolean
    fun isNetworkActive(): Boolean
}
