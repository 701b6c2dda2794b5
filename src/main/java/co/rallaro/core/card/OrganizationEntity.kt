/*
 * Serializable copy of Organization's name and photoUrl, converting to and from it by copying both
 * fields unchanged.
 */
package co.rallaro.core.card

import kotlinx.serialization.Serializable

@Serializable
data class OrganizationEntity(
    val name: String,
    val photoUrl: String,
) {
    fun toOrganization(): Organization {
        return Organization(
            name = this.name,
            photoUrl = this.photoUrl,
        )
    }
    companion object {
        /**
         * Builds the serializable form from an Organization, the inverse of toOrganization.
         */
        fun fromOrganization(organization: Organization): OrganizationEntity {
            return OrganizationEntity(
                name = organization.name,
                photoUrl = organization.photoUrl,
            )
        }
    }
}
