/*
 * Domain model of an access card: the holder's name, email and photo URL, plus their organization.
 */
package co.rallaro.access

import co.rallaro.core.card.Organization

data class AccessCardDetails(
    val name: String,
    val email: String,
    val photoUrl: String,
    val organization: Organization
)
