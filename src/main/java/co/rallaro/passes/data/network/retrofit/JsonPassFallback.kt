/*
 * Maps a parsed fallback pass to the domain PassFallback.
 */
package co.rallaro.passes.data.network.retrofit

import co.rallaro.passes.core.PassFallback

import com.squareup.moshi.Json

internal data class JsonPassFallback(
    @Json(name = "title") val title: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "image") val imageUrl: String?
) {

    fun toPassFallback(): PassFallback {
        // Title and description must be present or this throws NullPointerException, while the
        // image URL stays optional.
        return PassFallback(
            title = title!!,
            description = description!!,
            imageUrl = imageUrl
        )
    }
}
