/*
 * Declares loading a user avatar into an ImageView, with an optional error drawable.
 */
package co.rallaro.uicomponents

import android.graphics.drawable.Drawable
import android.widget.ImageView

interface AvatarLoader {
    fun loadUserAvatar(into: ImageView, errorDrawable: Drawable?)
}
