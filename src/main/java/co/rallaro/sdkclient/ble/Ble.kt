/*
 * Pairs a BLE advertiser and scanner with calls that query or stop the BLE services.
 */
package co.rallaro.sdkclient.ble

import co.rallaro.sdkclient.ble.advertiser.BleAdvertiser
import co.rallaro.sdkclient.ble.scanner.BleScanner

interface Ble {
    val advertiser: BleAdvertiser
    val scanner: BleScanner
    fun areServicesRunning(): Boolean
    fun stopServices()
}
