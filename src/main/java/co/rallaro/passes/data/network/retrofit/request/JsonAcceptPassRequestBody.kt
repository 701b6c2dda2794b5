/*
 * Top-level Moshi request body that nests the required user data under requiredUserData.
 */
package co.rallaro.passes.data.network.retrofit.request

import com.squareup.moshi.Json

data class JsonAcceptPassRequestBody(
    @Json(name = "requiredUserData")
    val requiredUserData: JsonRequiredUserData
)
