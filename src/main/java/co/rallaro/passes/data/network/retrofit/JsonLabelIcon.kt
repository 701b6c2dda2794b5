/*
 * Converts a Moshi-parsed label-and-icon entry, with optional learn-more details, into the domain
 * LabelIcon.
 */
package co.rallaro.passes.data.network.retrofit

import co.rallaro.passes.core.dynamic.LabelIcon
import co.rallaro.passes.core.dynamic.LearnMore
import com.squareup.moshi.Json

internal data class JsonLabelIcon(
    @Json(name = "label") val label: String?,
    @Json(name = "icon") val iconUrl: String?,
    @Json(name = "learn_more") val learnMore: JsonLearnMore?
) {
    fun toLabelIcon(): LabelIcon {
        val learnMore: LearnMore? = learnMore?.toLearnMore()
        // The label is required, so a null label throws NullPointerException here. The icon URL
        // and learn-more details stay nullable.
        return LabelIcon(
            label = label!!,
            iconUrl = iconUrl,
            learnMore = learnMore
        )
    }
}
