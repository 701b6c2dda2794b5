package co.rallaro.uicomponents.contextualElements

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.LinearLayoutCompat
import co.rallaro.uicomponents.R
import co.rallaro.uicomponents.Widget
import co.rallaro.uicomponents.databinding.WidgetPhotoShareBinding
import co.rallaro.uicomponents.util.loadWithGlide

/**
 * Component that displays user and peer photos side by side.
 * To use it, fill [PhotoShareState] class with required data,
 * and call [render] to apply the state to the widget.
 *
 * Example usage:
 * ```
 * photoShareWidget.render(PhotoShareState(
 *   userPhotoUrl = "https://cdn.example/user-photo.jpg",
 *   peerPhotoUrl = "https://cdn.example/peer-photo.jpg"
 * ))
 *```
 */
class PhotoShareWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr),
    Widget<PhotoShareWidget, PhotoShareWidget.PhotoShareState> {

    data class PhotoShareState(
        val userPhotoUrl: String, // user's photo url
        val peerPhotoUrl: String, // peer's photo url
        @DrawableRes val peerFallbackResId: Int = R.drawable.ic_avatar_placeholder // peer's fallback photo res id
    ) : Widget.State

    /**
     * Lazy because this property is initialised before the init block runs, so binding eagerly
     * would look for child 0 before the layout is inflated.
     */
    private val binding by lazy { WidgetPhotoShareBinding.bind(getChildAt(0)) }

    init {
        // Inflating into this view makes the layout root child 0, which the binding reads.
        inflate(context, R.layout.widget_photo_share, this)
    }

    override fun render(state: PhotoShareState) =
        apply {
            setUserPhoto(state.userPhotoUrl)
            // Only the peer photo takes its fallback from the state. The user photo always falls
            // back to the avatar placeholder.
            setPeerPhoto(state.peerPhotoUrl, state.peerFallbackResId)
        }

    // Sets the user's photo
    private fun setUserPhoto(userPhotoUrl: String) =
        binding.ciUserPhoto.loadWithGlide(userPhotoUrl, R.drawable.ic_avatar_placeholder)

    // Sets the peer's photo
    private fun setPeerPhoto(peerPhotoUrl: String, @DrawableRes fallbackResId: Int) =
        binding.ciPeerPhoto.loadWithGlide(peerPhotoUrl, fallbackResId)
}
