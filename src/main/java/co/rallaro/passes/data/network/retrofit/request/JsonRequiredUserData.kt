/*
 * Builds the nested health payload: generate takes the three nullable strings and wraps them in a
 * JsonRequiredHealthUserData held under the health key, so callers need not build both layers.
 */
package co.rallaro.passes.data.network.retrofit.request

import com.squareup.moshi.Json

data class JsonRequiredUserData(
    @Json(name = "health")
    val health: JsonRequiredHealthUserData
) {
    companion object {

        /**
         * Passes each argument through unchanged, so a null stays null.
         */
        fun generate(
            positiveTest: String?,
            negativeTest: String?,
            vaccination: String?,
        ): JsonRequiredUserData =
            JsonRequiredUserData(
                health = JsonRequiredHealthUserData(
                    positiveTest = positiveTest,
                    negativeTest = negativeTest,
                    vaccination = vaccination
                )
            )
    }
}
