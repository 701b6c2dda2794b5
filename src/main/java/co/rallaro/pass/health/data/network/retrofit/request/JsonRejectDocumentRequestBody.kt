/*
 * Moshi request body whose single field serializes under the JSON key coreOrgId.
 */
package co.rallaro.pass.health.data.network.retrofit.request

import com.squareup.moshi.Json

data class JsonRejectDocumentRequestBody(
    @Json(name = "coreOrgId") val coreOrgId: String,
)
