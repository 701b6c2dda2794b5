/*
 * Carries an optional presence, a proxy operation event type and string data.
 */
package co.rallaro.core

import co.rallaro.sdk.api.Presence
import co.rallaro.sdk.services.ProxyOperation

internal data class ScannerEvent(
  val presence: Presence?,
  val operationEventType: ProxyOperation.OperationEvent,
  val data: String
)
