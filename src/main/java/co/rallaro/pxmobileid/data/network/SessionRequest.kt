/*
 * Request body for creating a session; verifier defaults to a fixed value.
 */
package co.rallaro.pxmobileid.data.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SessionRequest(
    val verifier: String = "veriff"
)
