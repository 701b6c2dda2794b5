/*
 * Moshi-bound access content mapped to OrganizationPassContent.Access, converting each site, while
 * the two emails pass through and may stay null.
 */
package co.rallaro.passes.data.network.retrofit

import co.rallaro.passes.core.dynamic.OrganizationPassContent
import com.squareup.moshi.Json

internal data class JsonAccessPassComponentContent(
    @Json(name = "sites") val sites: List<JsonAccessPassComponentContentSite>?,
    @Json(name = "admin_email") val adminEmail: String?,
    @Json(name = "access_email") val accessEmail: String?
) {
    fun toAccessPassContent(): OrganizationPassContent.Access {
        // A missing sites list throws NullPointerException, aborting the conversion.
        val sites = sites!!
        return OrganizationPassContent.Access(
            sites = sites.map { it.toOrganizationSite() },
            adminEmail = adminEmail,
            accessEmail = accessEmail
        )
    }
}
