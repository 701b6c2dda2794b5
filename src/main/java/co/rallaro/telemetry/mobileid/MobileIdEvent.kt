/*
 * Extension functions on PxTelemetry, each sending one Product event for a step of mobile ID setup
 * or verification. Each event carries the existing pass-type summary, the verified ID type or no
 * attributes.
 */
package co.rallaro.telemetry.mobileid

import co.rallaro.telemetry.core.Event
import co.rallaro.telemetry.core.PxTelemetry

fun PxTelemetry.logMobileIdSetupClick(existingPassTypes: String) {
    logEvent(
        Event.Product(
            name = "id_set_up",
            attributes = mapOf(PASS_TYPE_ATTRIBUTE to existingPassTypes),
        ),
    )
}

fun PxTelemetry.logMobileIdVerifiedIdDetailClick() {
    logEvent(Event.Product(name = "id_click", attributes = emptyMap()))
}

/**
 * Completion uses the same pass-type key as the setup click.
 */
fun PxTelemetry.logMobileIdSetupComplete(existingPassTypes: String) {
    logEvent(
        Event.Product(
            name = "id_veriff_complete",
            attributes = mapOf(PASS_TYPE_ATTRIBUTE to existingPassTypes),
        ),
    )
}

/**
 * The ID type is sent unchanged under the id_type key.
 */
fun PxTelemetry.logMobileIdVerifiedDetail(idType: String) {
    logEvent(
        Event.Product(
            name = "id_verified",
            attributes = mapOf(ID_TYPE_ATTRIBUTE to idType),
        ),
    )
}

fun PxTelemetry.logMobileIdVerifyFailed() {
    logEvent(Event.Product(name = "id_fail", attributes = emptyMap()))
}
