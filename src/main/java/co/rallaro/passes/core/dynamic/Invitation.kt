/*
 * Serializable invitation from an organisation with required name, shared and received parts,
 * while title and icon URL may be null.
 */
package co.rallaro.passes.core.dynamic

import kotlinx.serialization.Serializable

@Serializable
data class Invitation(
    val title: String?,
    val orgName: String,
    val orgIconUrl: String?,
    val shared: InvitationShared,
    val received: InvitationReceived
)
