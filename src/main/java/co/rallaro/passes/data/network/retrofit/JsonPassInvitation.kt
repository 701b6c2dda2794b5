/*
 * Maps the invitation JSON, which Moshi reads through the field annotations, into the domain
 * Invitation. The nested shared and received parts go through their own mappers.
 */
package co.rallaro.passes.data.network.retrofit

import co.rallaro.passes.core.dynamic.Invitation
import co.rallaro.passes.core.dynamic.InvitationReceived
import co.rallaro.passes.core.dynamic.InvitationShared
import com.squareup.moshi.Json

internal data class JsonPassInvitation(
    @Json(name = "org_name") val orgName: String?,
    @Json(name = "org_icon") val orgIcon: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "shared") val shared: JsonInvitationShared?,
    @Json(name = "received") val received: JsonInvitationReceived?
) {

    /**
     * orgName, shared and received must be present, and a null in any of them throws
     * NullPointerException. title and orgIcon may stay null.
     */
    fun toInvitation(): Invitation {
        return Invitation(
            title = title,
            orgName = orgName!!,
            orgIconUrl = orgIcon,
            shared = shared!!.toInvitationShared(),
            received = received!!.toInvitationReceived()
        )
    }
}
