/*
 * Maps a decoded title and action into a PassButton. A null in either field throws
 * NullPointerException.
 */
package co.rallaro.passes.data.network.retrofit

import co.rallaro.passes.core.PassButton

import com.squareup.moshi.Json

data class JsonPassButton(
    @Json(name = "title") val title: String?,
    @Json(name = "action") val action: String?
) {
    fun toPassButton(): PassButton =
        PassButton(
            title = title!!,
            action = action!!
        )
}
