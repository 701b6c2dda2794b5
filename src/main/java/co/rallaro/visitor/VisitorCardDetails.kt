/*
 * Groups the organization, host, location, visitor, Wi-Fi and date that together make up one
 * visitor card.
 */
package co.rallaro.visitor

import co.rallaro.core.card.Organization
import java.util.Date

data class VisitorCardDetails(
    val organization: Organization,
    val host: VisitHost,
    val location: VisitLocation,
    val visitor: VisitVisitor,
    val wifi: VisitWifi,
    val date : Date,
)
