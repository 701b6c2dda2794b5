package co.rallaro.core.device

import co.rallaro.sdk.api.HealthStatus

/**
 * Represents a health read of a device.
 *
 * @property fixtureId The unique identifier of the device being read.
 * @property healthStatus The status of the device's health.
 */
internal data class HealthRead(val fixtureId: String, val healthStatus: HealthStatus)
