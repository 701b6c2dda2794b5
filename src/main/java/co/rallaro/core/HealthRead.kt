/*
 * Pairs a fixture id with the health status read for it.
 */
package co.rallaro.core

import co.rallaro.sdk.api.HealthStatus

data class HealthRead(
  val fixtureId: String,
  val healthStatus: HealthStatus
)
