/*
 * Serializable data pairing a title with an ordered list of LabelIcon entries.
 */
package co.rallaro.passes.core.dynamic

import kotlinx.serialization.Serializable

@Serializable
data class InvitationReceived(
    val title: String,
    val items: List<LabelIcon>
)
