/*
 * Moshi-bound site entry mapped to OrganizationSite: address passes through, and coordinates
 * convert only when present, otherwise staying null.
 */
package co.rallaro.passes.data.network.retrofit

import co.rallaro.passes.core.dynamic.OrganizationSite
import com.squareup.moshi.Json

internal data class JsonAccessPassComponentContentSite(
    @Json(name = "name") val name: String?,
    @Json(name = "address") val address: String?,
    @Json(name = "coordinates") val coordinates: JsonSiteCoordinates?
) {
    fun toOrganizationSite(): OrganizationSite {
        // A null name throws NullPointerException, so no site is built.
        val name = name!!
        return OrganizationSite(
            name = name,
            address = address,
            coordinates = coordinates?.toSiteCoordinates(),
        )
    }
}
