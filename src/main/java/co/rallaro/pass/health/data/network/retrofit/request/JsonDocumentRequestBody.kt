/*
 * Request body carrying only the coreOrgId for accept and reject calls.
 */
package co.rallaro.pass.health.data.network.retrofit.request

import com.squareup.moshi.Json

data class JsonDocumentRequestBody(
    @Json(name = "coreOrgId")
    val coreOrgId: String
)
