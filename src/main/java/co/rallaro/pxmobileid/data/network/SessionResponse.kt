/*
 * Reply to session creation: a credential id plus a session URL.
 */
package co.rallaro.pxmobileid.data.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SessionResponse(
    val credentialId: String,
    val sessionUrl: String
)
