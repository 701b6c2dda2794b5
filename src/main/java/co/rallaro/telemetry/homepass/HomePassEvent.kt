/*
 * Home-screen promo telemetry helpers on PxTelemetry. Each helper logs one Event.Product with a
 * fixed name and a single attribute, which puts the caller's string under this package's
 * PASS_ATTRIBUTE key. They differ only in the event name they send.
 */
package co.rallaro.telemetry.homepass

import co.rallaro.telemetry.core.Event
import co.rallaro.telemetry.core.PxTelemetry

fun PxTelemetry.logHomeHealthPromoPassClick(activePassInfo: String) {
  logEvent(
    Event.Product(
      name = "health_promo_start",
      attributes = mapOf(
        Pair(
          PASS_ATTRIBUTE,
          activePassInfo
        )
      )
    )
  )
}

fun PxTelemetry.logHomeIdPromoPassClick(activePassInfo: String) {
  logEvent(
    Event.Product(
      name = "id_promo_start",
      attributes = mapOf(
        Pair(
          PASS_ATTRIBUTE,
          activePassInfo
        )
      )
    )
  )
}

/**
 * The event is logged under "org_promo_start".
 */
fun PxTelemetry.logHomePassActiveClick(activePassInfo: String) {
  logEvent(
    Event.Product(
      name = "org_promo_start",
      attributes = mapOf(
        Pair(
          PASS_ATTRIBUTE,
          activePassInfo
        )
      )
    )
  )
}
