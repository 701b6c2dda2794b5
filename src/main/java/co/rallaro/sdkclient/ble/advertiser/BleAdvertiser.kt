/*
 * Exposes whether advertising runs and a stream of advertiser events.
 */
package co.rallaro.sdkclient.ble.advertiser

import kotlinx.coroutines.flow.Flow

interface BleAdvertiser {
    val isRunning: Boolean
    val eventsFlow: Flow<AdvertiserEvent>
}
