/*
 * Serializable mirror of AccessCardDetails. The three string fields are copied unchanged in both
 * directions, and the organization is converted through OrganizationEntity's fromOrganization and
 * toOrganization.
 */
package co.rallaro.access

import co.rallaro.core.card.OrganizationEntity
import kotlinx.serialization.Serializable

/**
 * Property names serve as serialized keys, so renaming organizationEntity changes the encoded
 * form.
 */
@Serializable
data class AccessCardDetailsEntity(
    val name: String,
    val email: String,
    val photoUrl: String,
    val organizationEntity: OrganizationEntity
) {
    companion object {
        fun fromAccessCardDetails(details: AccessCardDetails) = AccessCardDetailsEntity(
            name = details.name,
            email = details.email,
            photoUrl = details.photoUrl,
            organizationEntity = OrganizationEntity.fromOrganization(details.organization)
        )
    }

    fun toAccessCardDetails() = AccessCardDetails(
        name = name,
        email = email,
        photoUrl = photoUrl,
        organization = organizationEntity.toOrganization()
    )
}
