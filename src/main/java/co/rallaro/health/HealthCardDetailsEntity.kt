/*
 * Serializable form of HealthCardDetails; fromHealthCardDetails and toHealthCardDetails convert
 * each way, mapping the organization through OrganizationEntity and copying riskLevel unchanged.
 */
package co.rallaro.health

import co.rallaro.core.card.OrganizationEntity

import kotlinx.serialization.Serializable

@Serializable
data class HealthCardDetailsEntity(val organizationEntity: OrganizationEntity, val riskLevel: Int) {
    companion object {
        fun fromHealthCardDetails(details: HealthCardDetails): HealthCardDetailsEntity {
            return HealthCardDetailsEntity(
                OrganizationEntity.fromOrganization(details.organization),
                details.riskLevel
            )
        }
    }

    /**
     * Builds a new object on each call, so changing its riskLevel leaves this entity untouched.
     */
    fun toHealthCardDetails(): HealthCardDetails {
        return HealthCardDetails(
            organizationEntity.toOrganization(),
            riskLevel
        )
    }
}
