/*
 * Converts a Moshi-parsed learn-more block into the domain LearnMore, filling every absent field
 * with empty text.
 */
package co.rallaro.passes.data.network.retrofit

import co.rallaro.passes.core.dynamic.LearnMore
import com.squareup.moshi.Json

internal data class JsonLearnMore(
    @Json(name = "description") val description: String?,
    @Json(name = "image") val image: String?,
    @Json(name = "title") val title: String?
) {
    /**
     * An empty JSON object yields a LearnMore of three empty strings.
     */
    fun toLearnMore(): LearnMore {
        return LearnMore(
            description = description ?: "",
            image = image ?: "",
            title = title ?: ""
        )
    }
}
