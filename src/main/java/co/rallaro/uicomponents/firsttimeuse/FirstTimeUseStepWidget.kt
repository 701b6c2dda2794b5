package co.rallaro.uicomponents.firsttimeuse

import android.animation.Animator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.cardview.widget.CardView

import co.rallaro.uicomponents.R
import co.rallaro.uicomponents.Widget
import co.rallaro.uicomponents.databinding.FirstTimeUseWidgetBinding

class FirstTimeUseStepWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr), Widget<FirstTimeUseStepWidget, FirstTimeUseStepWidget.FirstTimeUseState> {

    companion object {
        @VisibleForTesting
        private const val ANIMATION_REPLAY_WAIT = 2000L
    }

    init {
        // The layout becomes child 0. render binds to getChildAt(0), so it must stay the first
        // child.
        inflate(context, R.layout.first_time_use_widget, this)
    }

    /**
     * Defaults to a no-op, so a tap before a listener is registered does nothing.
     */
    private var onNextClick: () -> Unit = {}

    private var onDoneClick: () -> Unit = {}

    private val replayHandler = Handler(Looper.getMainLooper())

    private var replayListener: Animator.AnimatorListener? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (replayListener != null) {
            val stepAnimation = FirstTimeUseWidgetBinding.bind(getChildAt(0)).stepAnimation
            if (!stepAnimation.isAnimating) stepAnimation.playAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        replayHandler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    override fun render(state: FirstTimeUseState): FirstTimeUseStepWidget {
        with (FirstTimeUseWidgetBinding.bind(getChildAt(0))) {
            renderText(this, state)
            renderAnimation(this, state)
            renderSkipButton(this, state)
            renderActionButton(this, state)
        }
        return this
    }

    private fun renderText(view: FirstTimeUseWidgetBinding, state: FirstTimeUseState) {
        view.titleTextView.text = context.getString(state.titleResourceId)
        view.messageTextView.text = context.getString(state.messageResourceId)
        view.pageIndicatorImageView.setBackgroundResource(state.pageResourceId)
    }

    private fun renderAnimation(
        view: FirstTimeUseWidgetBinding,
        state: FirstTimeUseState
    ) {
        view.stepAnimation.setAnimation(state.animationResourceId)
        replayHandler.removeCallbacksAndMessages(null)
        replayListener?.let { view.stepAnimation.removeAnimatorListener(it) }
        val handler = replayHandler
        val listener = object : Animator.AnimatorListener {
            override fun onAnimationEnd(animator: Animator) {
                // When a play ends, the next one starts 2000 ms later on the main thread. This
                // loops the animation with a pause between plays.
                handler.postDelayed({
                    view.stepAnimation.playAnimation()
                }, ANIMATION_REPLAY_WAIT)
            }

            override fun onAnimationStart(animator: Animator) {
                // No-op
            }

            override fun onAnimationCancel(animator: Animator) {
                // No-op
            }

            override fun onAnimationRepeat(animator: Animator) {
                // No-op
            }
        }
        replayListener = listener
        view.stepAnimation.addAnimatorListener(listener)
        // Starts the first play. Later plays come from the end listener.
        view.stepAnimation.playAnimation()
    }

    private fun renderSkipButton(
        view: FirstTimeUseWidgetBinding,
        state: FirstTimeUseState
    ) {
        view.skipTextView.apply {
            text = context.getString(state.skipResourceId)
            // The last card has no skip option. On other cards, skip calls onDoneClick.
            if (state.lastCard) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                setOnClickListener { onDoneClick() }
            }
        }
    }

    private fun renderActionButton(
        view: FirstTimeUseWidgetBinding,
        state: FirstTimeUseState
    ) {
        view.actionButton.apply {
            text = context.getString(state.buttonResourceId)
            // The listener reads onNextClick when tapped, so a listener registered after render
            // still takes effect.
            setOnClickListener { onNextClick() }
        }
    }

    fun onNextClick(listener: () -> Unit) = this.also {
        onNextClick = listener
    }

    fun onDoneClick(listener: () -> Unit) = this.also {
        onDoneClick = listener
    }

    /**
     * These are resource IDs that are resolved at render time. lastCard hides the skip text.
     */
    data class FirstTimeUseState(
        @StringRes val titleResourceId: Int,
        @StringRes val messageResourceId: Int,
        @RawRes val animationResourceId: Int,
        @StringRes val buttonResourceId: Int,
        @DrawableRes val pageResourceId: Int,
        @StringRes val skipResourceId: Int,
        val lastCard: Boolean
    ) : Widget.State
}
