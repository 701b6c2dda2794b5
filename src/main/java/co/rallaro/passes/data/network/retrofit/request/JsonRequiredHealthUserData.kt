/*
 * Holds three nullable health strings that Moshi maps to the JSON keys positiveTest, negativeTest
 * and vaccination.
 */
package co.rallaro.passes.data.network.retrofit.request

import com.squareup.moshi.Json

data class JsonRequiredHealthUserData(
    @Json(name = "positiveTest")
    val positiveTest: String?,
    @Json(name = "negativeTest")
    val negativeTest: String?,
    @Json(name = "vaccination")
    val vaccination: String?
)
