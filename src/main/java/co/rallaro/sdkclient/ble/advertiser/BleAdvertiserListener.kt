/*
 * Adapts the SDK advertiser service callbacks to AdvertiserEvent values and hands each one to the
 * supplied callback, so a failed start arrives as StartError instead of being dropped.
 */
package co.rallaro.sdkclient.ble.advertiser

import co.rallaro.sdk.services.BleAdvertiserServiceListener

class BleAdvertiserListener(val onAdvertiserEvent: (AdvertiserEvent) -> Unit) :
    BleAdvertiserServiceListener {

    override fun onAdvertiserStatus(status: Int, errorCode: Int) {
        onAdvertiserEvent(
            AdvertiserEvent.AdvertiserStatus(
                status = status,
                errorCode = errorCode
            )
        )
    }

    /**
     * Maps the boolean outcome to one of two singleton events.
     */
    override fun onStart(success: Boolean) {
        if (success) {
            onAdvertiserEvent(AdvertiserEvent.StartedSuccessfully)
        } else {
            onAdvertiserEvent(AdvertiserEvent.StartError)
        }
    }
}
