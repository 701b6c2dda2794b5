/*
 * Supplies the bottom-pane pieces that JsonPassCover copies into PassCover, turning each parsed
 * field into its domain value.
 */
package co.rallaro.passes.data.network.retrofit

import co.rallaro.passes.core.dynamic.FormattableValue
import co.rallaro.passes.core.dynamic.FormattableValue.Image

import com.squareup.moshi.Json

internal data class JsonPassCoverBottomPane(
    @Json(name = "title") val title: JsonFormattableValue?,
    @Json(name = "sub_title") val subTitle: JsonFormattableValue?,
    @Json(name = "avatar") val avatarUrl: String?
) {

    /**
     * The title is mandatory here: a null title throws NullPointerException.
     */
    fun getTitleValue(): FormattableValue {
        return title!!.toFormattableValue()
    }

    fun getSubTitleValue(): FormattableValue? {
        return subTitle?.toFormattableValue()
    }

    /**
     * The avatar string is wrapped as an Image only when present, and a null avatar stays null.
     */
    fun getAvatarImage(): Image? {
        return avatarUrl?.let(::Image)
    }
}
