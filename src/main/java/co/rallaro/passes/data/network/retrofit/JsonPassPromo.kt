/*
 * Maps the promo JSON into a PassPromo and converts the optional nested button.
 */
package co.rallaro.passes.data.network.retrofit

import co.rallaro.passes.core.PassButton
import co.rallaro.passes.core.PassPromo
import com.squareup.moshi.Json

internal data class JsonPassPromo(
    @Json(name = "title") val title: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "image") val imageUrl: String?,
    @Json(name = "button") val button: JsonPassButton?,
) {

    /**
     * Title and description are required and throw NullPointerException when null, while a missing
     * image or button passes through as null.
     */
    fun toPassPromo(): PassPromo {
        return PassPromo(
            title = title!!,
            description = description!!,
            imageUrl = imageUrl,
            button = button?.toPassButton()
        )
    }
}
