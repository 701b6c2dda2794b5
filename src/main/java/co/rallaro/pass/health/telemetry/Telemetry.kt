/*
 * Extension functions on PxTelemetry that each log one Event.Product for the vaccination upload
 * flow under a fixed event name. Both attach the caller's health pass status under
 * HEALTH_PASS_STATUS_ATTRIBUTE, and the finish event also sends the previousHealthStatus constant
 * under PREVIOUS_HEALTH_PASS_STATUS_ATTRIBUTE.
 */
package co.rallaro.pass.health.telemetry

import co.rallaro.telemetry.core.Event
import co.rallaro.telemetry.core.PxTelemetry

/** Sent when the health vaccination upload starts */
fun PxTelemetry.logHealthVaccinationUploadStartClick(healthPassStatus: String) {
    logEvent(
        Event.Product(
            name = "health_vaccination_start",
            attributes = mapOf(
                HEALTH_PASS_STATUS_ATTRIBUTE to healthPassStatus,
            ),
        ),
    )
}

const val previousHealthStatus = ""

/** Sent when the health vaccination upload completes */
fun PxTelemetry.logHealthVaccinationUploadCompleteClick(healthPassStatus: String) {
    logEvent(
        Event.Product(
            name = "health_vaccination_finish",
            attributes = mapOf(
                PREVIOUS_HEALTH_PASS_STATUS_ATTRIBUTE to previousHealthStatus,
                HEALTH_PASS_STATUS_ATTRIBUTE to healthPassStatus,
            ),
        ),
    )
}

/**
 * Both events use these attribute keys, so changing a key renames it in each event.
 */
const val HEALTH_PASS_STATUS_ATTRIBUTE = "health_pass_status"
const val PREVIOUS_HEALTH_PASS_STATUS_ATTRIBUTE = "prev_health_pass_status"
