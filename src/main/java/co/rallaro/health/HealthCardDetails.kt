/*
 * Pairs an organization with a mutable integer risk level.
 */
package co.rallaro.health

import co.rallaro.core.card.Organization

data class HealthCardDetails(
    val organization: Organization,
    var riskLevel: Int
)
