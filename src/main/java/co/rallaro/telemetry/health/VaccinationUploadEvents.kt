package co.rallaro.telemetry.health

import co.rallaro.telemetry.core.PxTelemetry
import co.rallaro.pass.health.telemetry.logHealthVaccinationUploadCompleteClick as logCompleteClick
import co.rallaro.pass.health.telemetry.logHealthVaccinationUploadStartClick as logStartClick

/**
 * The older vaccination upload flow logs through these; [tag] is the current health pass status.
 */
fun logHealthVaccinationUploadStartClick(pxTelemetry: PxTelemetry, tag: String) =
    pxTelemetry.logStartClick(tag)

fun logHealthVaccinationUploadCompleteClick(pxTelemetry: PxTelemetry, tag: String) =
    pxTelemetry.logCompleteClick(tag)
