/*
 * Holds visitor card details in a serializable form and converts them to and from the
 * VisitorCardDetails domain object. Each part (organization, host, location, visitor, WiFi) is
 * converted by its own entity type, while the date goes through DateAsLongSerializer.
 * toVisitorCardDetails and fromVisitorCardDetails are inverses of each other.
 */
package co.rallaro.visitor

import co.rallaro.core.card.OrganizationEntity
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
data class VisitorCardDetailsEntity(
    val organizationEntity: OrganizationEntity,
    val visitHostEntity: VisitHostEntity,
    val visitLocationEntity: VisitLocationEntity,
    val visitVisitorEntity: VisitVisitorEntity,
    val visitWifiEntity: VisitWifiEntity,
    @Serializable(with = DateAsLongSerializer::class)
    val date: Date
) {

    /**
     * Passes the arguments by position, so their order must match the VisitorCardDetails
     * constructor; the same Date reference is handed over.
     */
    fun toVisitorCardDetails(): VisitorCardDetails {
        return VisitorCardDetails(
            organizationEntity.toOrganization(),
            visitHostEntity.toHost(),
            visitLocationEntity.toLocation(),
            visitVisitorEntity.toVisitor(),
            visitWifiEntity.toWiFi(),
            date
        )
    }

    companion object {
        /**
         * Uses named arguments, so the order of fields does not matter here; each part is built by
         * its entity's from factory.
         */
        fun fromVisitorCardDetails(details: VisitorCardDetails): VisitorCardDetailsEntity {
            return VisitorCardDetailsEntity(
                organizationEntity = OrganizationEntity.fromOrganization(details.organization),
                visitHostEntity = VisitHostEntity.fromVisitHost(details.host),
                visitLocationEntity = VisitLocationEntity.fromVisitLocation(details.location),
                visitVisitorEntity = VisitVisitorEntity.fromVisitVisitor(details.visitor),
                visitWifiEntity = VisitWifiEntity.fromVisitWifi(details.wifi),
                date = details.date
            )
        }
    }
}
