/*
 * Body for the vaccination QR upload: coreOrgId, the QR string, and a flat string-to-string
 * metadata object.
 */
package co.rallaro.pass.health.data.network.retrofit.request

import com.squareup.moshi.Json

data class JsonVaccinationQrRequestBody(
    @Json(name = "coreOrgId")
    val coreOrgId: String,
    @Json(name = "qr")
    val qr: String,
    @Json(name = "metadata")
    val metadata: Map<String, String>
)
