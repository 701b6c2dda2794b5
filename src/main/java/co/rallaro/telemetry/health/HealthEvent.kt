/*
 * Health telemetry helpers written as extension functions on PxTelemetry. Each helper builds an
 * Event.Product with a fixed event name and an attribute map filled from its string arguments,
 * then hands it to logEvent. The pass keys come from this package's Attributes.kt.
 */
package co.rallaro.telemetry.health

import co.rallaro.telemetry.core.Event
import co.rallaro.telemetry.core.PxTelemetry

/**
 * Logs "healthpass_add" with the caller's text under the active_pass key.
 */
fun PxTelemetry.logHealthSetupClick(activePassInfo: String) {
  logEvent(
    Event.Product(
      name = "healthpass_add",
      attributes = mapOf(
        Pair(
          ACTIVE_PASS_ATTRIBUTE,
          activePassInfo
        )
      )
    )
  )
}

/**
 * Sends two entries with distinct keys, so mapOf keeps both: the pass list under "pass" and the
 * current status.
 */
fun PxTelemetry.logHealthPassViewClick(existingPassInfo: String, healthPassStatus: String) {
  logEvent(
    Event.Product(
      name = "healthpass_view",
      attributes = mapOf(
        Pair(
          PASS_ATTRIBUTE,
          existingPassInfo
        ),
        Pair(
          "health_pass_status",
          healthPassStatus
        )
      )
    )
  )
}

fun PxTelemetry.logHealthSelfReportStartClick(healthPassStatus: String) {
  logEvent(
    Event.Product(
      name = "health_self_report_start",
      attributes = mapOf(
        Pair(
          "health_pass_status",
          healthPassStatus
        )
      )
    )
  )
}

/**
 * Finish events also send "prev_health_pass_status" with a fixed empty value. Only
 * "health_pass_status" takes the caller's argument.
 */
fun PxTelemetry.logHealthSelfReportEndClick(healthPassStatus: String) {
  logEvent(
    Event.Product(
      name = "health_self_report_finish",
      attributes = mapOf(
        Pair(
          "prev_health_pass_status",
          ""
        ),
        Pair(
          "health_pass_status",
          healthPassStatus
        )
      )
    )
  )
}

fun PxTelemetry.logHealthTestUploadStartClick(healthPassStatus: String) {
  logEvent(
    Event.Product(
      name = "health_test_start",
      attributes = mapOf(
        Pair(
          "health_pass_status",
          healthPassStatus
        )
      )
    )
  )
}

/**
 * This helper builds the same two-entry map as the self-report finish event, under a different
 * event name.
 */
fun PxTelemetry.logHealthTestUploadFinishedClick(healthPassStatus: String) {
  logEvent(
    Event.Product(
      name = "health_test_finish",
      attributes = mapOf(
        Pair(
          "prev_health_pass_status",
          ""
        ),
        Pair(
          "health_pass_status",
          healthPassStatus
        )
      )
    )
  )
}
