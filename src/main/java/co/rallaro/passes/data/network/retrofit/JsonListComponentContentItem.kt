/*
 * Converts one Moshi-parsed list row into a DynamicListField variant, chosen by which optional
 * parts arrived. The title is mandatory, and the icon URL and subtitle select among four shapes.
 */
package co.rallaro.passes.data.network.retrofit

import co.rallaro.passes.core.dynamic.DynamicListField
import com.squareup.moshi.Json

internal data class JsonListComponentContentItem(
    @Json(name = "icon") val iconUrl: String?,
    @Json(name = "title") val title: JsonFormattableValue?,
    @Json(name = "sub_title") val subTitle: JsonFormattableValue?
) {
    fun toDynamicListItem(): DynamicListField {
        // A null title throws before any branch runs, so every branch below can use title as
        // non-null.
        title ?: throw RuntimeException("Invalid list item received: $this")

        // The four conditions cover every null combination of icon URL and subtitle. For example,
        // an icon URL with a null subtitle yields IconTitle, and neither yields TitleOnly.
        return when {
            (iconUrl != null && subTitle != null) ->
                DynamicListField.Full(
                    iconUrl = iconUrl,
                    title = title.toFormattableValue(),
                    subTitle = subTitle.toFormattableValue()
                )

            (iconUrl != null && subTitle == null) ->
                DynamicListField.IconTitle(
                    iconUrl = iconUrl,
                    title = title.toFormattableValue()
                )

            (iconUrl == null && subTitle != null) ->
                DynamicListField.TitleSubtitle(
                    title = title.toFormattableValue(),
                    subTitle = subTitle.toFormattableValue()
                )

            (iconUrl == null && subTitle == null) ->
                DynamicListField.TitleOnly(
                    title = title.toFormattableValue()
                )

            else -> throw RuntimeException("Invalid list component item received: $this")
        }
    }
}
