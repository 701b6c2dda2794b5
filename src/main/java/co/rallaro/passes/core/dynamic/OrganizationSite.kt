/*
 * Serializable named site whose address and SiteCoordinates may each be null.
 */
package co.rallaro.passes.core.dynamic

import kotlinx.serialization.Serializable

@Serializable
data class OrganizationSite(
    val name: String,
    val address: String?,
    val coordinates: SiteCoordinates?
)
