package co.rallaro.passes.core.dynamic

import kotlinx.serialization.Serializable

/**
 * A pair of [lat] and [lon] that represent a geolocation
 *
 * @property lat The latitude location
 * @property lon the longitude location
 */
@Serializable
data class SiteCoordinates(
    val lat: Double,
    val lon: Double,
)
