/*
 * Carries the health flag from JSON into RequiredUserData unchanged, so a missing flag stays null.
 */
package co.rallaro.passes.data.network.retrofit

import co.rallaro.passes.core.dynamic.RequiredUserData
import com.squareup.moshi.Json

internal data class JsonPassRequiredUserData(
    @Json(name = "health") val health: Boolean?
) {

    fun toPassRequiredUserData() =
        RequiredUserData(
            health
        )
}
