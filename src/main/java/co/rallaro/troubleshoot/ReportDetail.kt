/*
 * Serializable payload pairing a report-type key with optional door details.
 */
package co.rallaro.troubleshoot

import co.rallaro.contextual.DoorDetails
import java.io.Serializable

data class ReportDetail(
  val reportType: String,
  val doorDetails: DoorDetails? = null
) : Serializable
