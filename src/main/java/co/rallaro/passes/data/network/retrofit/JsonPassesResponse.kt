/*
 * Top-level passes response, where Moshi reads the items array into a list of JsonPass.
 */
package co.rallaro.passes.data.network.retrofit

import com.squareup.moshi.Json

internal data class JsonPassesResponse(
    @Json(name = "items") val items: List<JsonPass>
)
