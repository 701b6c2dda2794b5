/*
 * Immutable input for IconNavigationWidget: the label text and the drawable resource id shown as
 * its icon.
 */
package co.rallaro.uicomponents.tappableActions

import androidx.annotation.DrawableRes
import co.rallaro.uicomponents.Widget

data class IconNavigationWidgetState(
    val primaryText: String,
    @DrawableRes val iconRes: Int
) : Widget.State
