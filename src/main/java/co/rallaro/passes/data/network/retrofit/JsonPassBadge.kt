/*
 * Holds a pass badge as decoded from JSON and maps it to the domain Badge. The five formattable
 * fields are each converted through toFormattableValue. The nullable avatar, description and
 * footer strings pass through unchanged.
 */
package co.rallaro.passes.data.network.retrofit

import co.rallaro.passes.core.dynamic.Badge

import com.squareup.moshi.Json

internal data class JsonPassBadge(
    @Json(name = "modal_title") val modalTitle: JsonFormattableValue,
    @Json(name = "header_background") val headerBackground: JsonFormattableValue,
    @Json(name = "header_title") val headerTitle: JsonFormattableValue,
    @Json(name = "avatar") val avatar: String?,
    @Json(name = "sub_title") val subTitle: JsonFormattableValue,
    @Json(name = "title") val title: JsonFormattableValue,
    @Json(name = "description") val description: String?,
    @Json(name = "footer") val footer: String?
) {
    /**
     * A null badge never reaches here, because JsonPass calls this through a safe call.
     */
    fun toBadge(): Badge = Badge(
        modalTitle = modalTitle.toFormattableValue(),
        headerBackground = headerBackground.toFormattableValue(),
        headerTitle = headerTitle.toFormattableValue(),
        avatar = avatar,
        subTitle = subTitle.toFormattableValue(),
        title = title.toFormattableValue(),
        description = description,
        footer = footer
    )
}
