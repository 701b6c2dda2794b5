/*
 * Maps a JSON point into SiteCoordinates, reading longitude from the "lng" key.
 */
package co.rallaro.passes.data.network.retrofit

import co.rallaro.passes.core.dynamic.SiteCoordinates
import com.squareup.moshi.Json

internal data class JsonSiteCoordinates(
    @Json(name = "lat") val lat: Double?,
    @Json(name = "lng") val lon: Double?
) {

    /**
     * Both values are required, so a null lat or lng throws NullPointerException.
     */
    fun toSiteCoordinates(): SiteCoordinates {
        return SiteCoordinates(
            lat = lat!!,
            lon = lon!!
        )
    }
}
