/*
 * Maps a parsed pass cover to the domain PassCover, flattening the optional bottom pane into
 * separate title, subtitle and avatar fields through the pane's own getters.
 */
package co.rallaro.passes.data.network.retrofit

import co.rallaro.passes.core.dynamic.PassCover

import com.squareup.moshi.Json

internal data class JsonPassCover(
    @Json(name = "background") val background: JsonFormattableValue?,
    @Json(name = "top_left") val topLeft: JsonFormattableValue?,
    @Json(name = "top_right") val topRight: List<JsonIcon>?,
    @Json(name = "bottom_pane") val bottomPane: JsonPassCoverBottomPane?
) {

    fun toPassCover(): co.rallaro.passes.core.dynamic.PassCover {
        // A null background throws NullPointerException, and so does a bottom pane that is present
        // but has no title.
        return PassCover(
            background = background!!.toFormattableValue(),
            topLeft = topLeft?.toFormattableValue(),
            topRight = topRight?.map { it.toFormattableValueImage() },
            bottomPaneTitle = bottomPane?.getTitleValue(),
            bottomPaneSubTitle = bottomPane?.getSubTitleValue(),
            bottomPaneAvatar = bottomPane?.getAvatarImage()
        )
    }
}
