/*
 * Same fields as InvitationReceived: a title plus an ordered, serializable list of LabelIcon
 * entries.
 */
package co.rallaro.passes.core.dynamic

import kotlinx.serialization.Serializable

@Serializable
data class InvitationShared(
    val title: String,
    val items: List<LabelIcon>
)
