/*
 * Records each SDK advertiser event in the status repository, then writes a debug log line whose
 * text depends on the event kind.
 */
package co.rallaro.core.ble

import co.rallaro.core.status.StatusEventRepository
import co.rallaro.logD
import co.rallaro.sdkclient.ble.advertiser.AdvertiserEvent

/**
 * Handles advertise events from the Proxy SDK by updating the status repository and logging them
 */
fun handleBleAdvertiserEvent(
    advertiserEvent: AdvertiserEvent,
    eventRepository: StatusEventRepository,
) {
    // The repository update runs first and unconditionally, so the status is recorded whichever
    // branch logs below.
    eventRepository.updateAdvertiseStatus(advertiserEvent)
    when (advertiserEvent) {
        is AdvertiserEvent.StartedSuccessfully -> {
            logD("MainAdvertiserServiceListener onStart: success")
        }
        is AdvertiserEvent.StartError -> {
            logD("MainAdvertiserServiceListener onStart: failure")
        }
        is AdvertiserEvent.AdvertiserStatus -> logD(
            "MainAdvertiserServiceListener onAdvertiserStatus: ${advertiserEvent.status}, errorCode: ${advertiserEvent.errorCode}"
        )
    }
}
