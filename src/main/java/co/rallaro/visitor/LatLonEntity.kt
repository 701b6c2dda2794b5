/*
 * Serializable copy of LatLon, with conversions both ways that copy the two coordinates unchanged.
 */
package co.rallaro.visitor

import kotlinx.serialization.Serializable

@Serializable
data class LatLonEntity(val lat: Double, val lon: Double) {
    fun toLatLon(): LatLon = LatLon(lat, lon)

    companion object {
        fun fromLatLon(latLon: LatLon): LatLonEntity =
            LatLonEntity(
                lat = latLon.lat,
                lon = latLon.lon
            )
    }
}
