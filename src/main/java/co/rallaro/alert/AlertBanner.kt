/*
 * Shows a text banner at the top of a ConstraintLayout that slides in from above and slides back
 * out when dismissed. The companion's make builds it. Construction inflates the view and, when
 * dismissable, attaches a touch listener. It then adds the view to the parent stretched from start
 * to end and starts the entry animation at once. dismiss runs the reverse animation a single time
 * and removes the view from the parent when that animation ends.
 */
package co.rallaro.alert

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import co.rallaro.R
import co.rallaro.common.ui.swipe.VerticalSwipeTouchListener
import co.rallaro.databinding.AlertBannerBinding
import co.rallaro.uicomponents.util.dpToPx
import co.rallaro.uicomponents.util.intResource

class AlertBanner private constructor(private val parent: ConstraintLayout, text: String, private val duration: Long, isDismissable: Boolean = true, private val topMargin: Float, onClick: () -> Unit) {

    private val binding by lazy {
        AlertBannerBinding.inflate(LayoutInflater.from(parent.context))
    }

    /**
     * Recomputed on every read as 128 dp in pixels. The negative value is the off-screen position
     * that both animations start from or end at.
     */
    private val alertOutOffset
        get() = 128.dpToPx.toFloat()

    private var isShown = true

    init {
        binding.tvAlertBanner.text = text

        // A non-dismissable banner gets no touch listener, so onClick is never called in that
        // case.
        if (isDismissable) {
            binding.tvAlertBanner.setOnTouchListener(
                VerticalSwipeTouchListener(
                    binding.tvAlertBanner.context,
                    this::dismiss, onSingleTap = { onClick() })
            )
        }

        parent.addView(binding.root)

        // Cloning after addView copies the parent's existing constraints, including the new child.
        // This way applyTo only adds the start and end links and leaves the other children's
        // layout as it was.
        val constraints = ConstraintSet().apply { clone(parent) }
        constraints.connect(
            binding.root.id,
            ConstraintSet.START,
            ConstraintSet.PARENT_ID,
            ConstraintSet.START,
            0
        )
        constraints.connect(
            binding.root.id,
            ConstraintSet.END,
            ConstraintSet.PARENT_ID,
            ConstraintSet.END,
            0
        )
        constraints.applyTo(parent)

        // Animates from -alertOutOffset up to topMargin. For example, with a topMargin of 16 the
        // banner moves from minus 128 dp in pixels to 16.
        ObjectAnimator.ofFloat(binding.root, "translationY", -alertOutOffset, topMargin).apply {
            this.duration = duration
            start()
        }
    }

    fun dismiss() {
        // isShown turns false as soon as the exit animation starts.
        if (!isShown) return
        isShown = false
        // Runs the entry path in reverse, with the same duration the banner was created with.
        ObjectAnimator.ofFloat(binding.root, "translationY", topMargin, -alertOutOffset).apply {
            this.duration = this@AlertBanner.duration
            start()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    isShown = false
                    // Removal waits for the end of the animation so the slide-out stays visible.
                    parent.removeView(binding.root)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }
    }

    companion object {
        /**
         * When no duration is given, it is read from the short_animation_duration integer resource
         * of the view's context.
         */
        fun make(view: ConstraintLayout,
                 text: String,
                 duration: Long = view.context.intResource(R.integer.short_animation_duration).toLong(),
                 isDismissable: Boolean = true,
                 topMargin: Float,
                 onClick: () -> Unit): AlertBanner {
            return AlertBanner(view, text, duration, isDismissable, topMargin, onClick)

        }
    }
}
