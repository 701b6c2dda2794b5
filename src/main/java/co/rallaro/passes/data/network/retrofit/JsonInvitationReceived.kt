/*
 * Turns a Moshi-parsed received-invitation payload, whose fields may be absent, into the domain
 * InvitationReceived.
 */
package co.rallaro.passes.data.network.retrofit

import co.rallaro.passes.core.dynamic.InvitationReceived
import com.squareup.moshi.Json

internal data class JsonInvitationReceived(
    @Json(name = "title") val title: String?,
    @Json(name = "items") val items: List<JsonLabelIcon>?
) {
    fun toInvitationReceived(): InvitationReceived {
        // An absent title becomes empty text and absent items become an empty list.
        return InvitationReceived(
            title = title ?: "",
            items = items?.map { it.toLabelIcon() } ?: emptyList()
        )
    }
}
