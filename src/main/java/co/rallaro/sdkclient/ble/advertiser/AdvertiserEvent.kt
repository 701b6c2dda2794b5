/*
 * Models advertiser callbacks as raw status and error codes, or a start outcome.
 */
package co.rallaro.sdkclient.ble.advertiser

sealed class AdvertiserEvent {
    data class AdvertiserStatus(val status: Int, val errorCode: Int) : AdvertiserEvent()
    object StartedSuccessfully : AdvertiserEvent()
    object StartError : AdvertiserEvent()
}
