/*
 * Contract for a flow of BLE scan events and a check on whether the scanner is running.
 */
package co.rallaro.sdkclient.ble.scanner

import kotlinx.coroutines.flow.Flow

interface BleScanner {
   val scansFlow: Flow<BleScan>
   val isRunning: Boolean
}
