package co.rallaro.telemetry.orgpass

import co.rallaro.telemetry.core.Event
import co.rallaro.telemetry.core.PxTelemetry

/**
 * Allow user to accept an org pass invite.
 * */
fun PxTelemetry.logOrgPassAccept() {
    // Accept and reject are logged as separate event names with no attributes, so the outcome is
    // carried by the name alone.
    logEvent(
        Event.Product(
            name = "org_pass_invite_accept",
            attributes = emptyMap(),
        )
    )
}

/**
 * Allow user to reject an org pass invite.
 * */
fun PxTelemetry.logOrgPassReject() {
    logEvent(
        Event.Product(
            name = "org_pass_invite_reject",
            attributes = emptyMap(),
        )
    )
}
