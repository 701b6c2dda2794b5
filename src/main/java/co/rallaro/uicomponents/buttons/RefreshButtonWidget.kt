/*
 * Shows a refresh button whose image spins endlessly between buttonAnimate and endButtonAnimate,
 * with isRefreshing tracking which of the two ran last. The layout is inflated and attached once
 * at construction, and both methods act on its refreshImage view.
 */
package co.rallaro.uicomponents.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import co.rallaro.uicomponents.Widget
import co.rallaro.uicomponents.databinding.ControlRefreshButtonWidgetBinding

class RefreshButtonWidget @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), Widget<RefreshButtonWidget, RefreshButtonWidgetState> {
    /**
     * Changes only through buttonAnimate (true) and endButtonAnimate (false), so callers can read
     * it but not set it.
     */
    var isRefreshing = false
        private set
    var binding = ControlRefreshButtonWidgetBinding.inflate(LayoutInflater.from(context), this, true)

    fun buttonAnimate() {
        isRefreshing = true
        // Turns from 0 to 360 degrees around the image's own center, since both pivots are 0.5 of
        // its size.
        val animation = RotateAnimation(
            0f,
            360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
        ).apply {
            // One full turn takes 1000 ms and repeats until endButtonAnimate clears the animation.
            duration = 1000
            repeatCount = Animation.INFINITE
        }
        binding.refreshImage.startAnimation(animation)
    }

    fun endButtonAnimate() {
        isRefreshing = false
        binding.refreshImage.clearAnimation()
    }

    /**
     * The state carries no data, so rendering changes nothing and only returns this.
     */
    override fun render(state: RefreshButtonWidgetState): RefreshButtonWidget {
        return this
    }
}
