/*
 * Moshi-bound icon wrapper converted to a FormattableValue.Image, where a null icon URL throws
 * NullPointerException.
 */
package co.rallaro.passes.data.network.retrofit

import co.rallaro.passes.core.dynamic.FormattableValue
import com.squareup.moshi.Json

internal data class JsonIcon(
    @Json(name = "icon") val iconUrl: String?
) {
    fun toFormattableValueImage(): FormattableValue.Image {
        return FormattableValue.Image(url = iconUrl!!)
    }
}
