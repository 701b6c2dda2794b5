package co.rallaro.telemetry.readerunlock

import co.rallaro.telemetry.core.Event
import co.rallaro.telemetry.core.PxTelemetry

/**
 * Triggered when a user uses the manual unlock functionality in the contextual view
 * */
fun PxTelemetry.logManualUnlockFromContextualView() {
    // All three unlock events share the name unlock_device, so the source attribute is the only
    // field telling them apart.
    logEvent(
        Event.Product(
            name = "unlock_device",
            attributes = mapOf(
                MANUAL_UNLOCK_SOURCE_ATTRIBUTE to "context_view",
            )
        )
    )
}

/**
 * Triggered when a user uses the manual unlock functionality in the device detail page
 * */
fun PxTelemetry.logManualUnlockFromDoorDetail() {
    logEvent(
        Event.Product(
            name = "unlock_device",
            attributes = mapOf(
                MANUAL_UNLOCK_SOURCE_ATTRIBUTE to "device_detail_page",
            )
        )
    )
}

/**
 * Triggered when a user uses the manual unlock functionality in the org pass view
 * */
fun PxTelemetry.logManualUnlockFromOrgPass() {
    // The org pass view reports as pass_detail_page; keep this in step with the values listed on
    // MANUAL_UNLOCK_SOURCE_ATTRIBUTE.
    logEvent(
        Event.Product(
            name = "unlock_device",
            attributes = mapOf(
                MANUAL_UNLOCK_SOURCE_ATTRIBUTE to "pass_detail_page",
            )
        )
    )
}
