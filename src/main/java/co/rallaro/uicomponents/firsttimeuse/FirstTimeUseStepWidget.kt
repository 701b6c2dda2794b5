/*
 * Shows one step of a first-time-use walkthrough in a card: title, message, page indicator, a
 * looping animation, and skip and action buttons. render binds the inflated child layout and
 * rebuilds each part from a FirstTimeUseState. Each time the animation ends, a main-looper handler
 * posts a replay two seconds later. The handler and the stored animator listener are shared
 * between render and the attach and detach callbacks: detach drops pending replays, and reattach
 * restarts playback once a render has run. The button lambdas read the callbacks stored by
 * onNextClick and onDoneClick when tapped, so these can be set before or after render.
 */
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
        // The layout is added as this card's first child, which render and onAttachedToWindow
        // reach through getChildAt(0).
        inflate(context, R.layout.first_time_use_widget, this)
    }

    /**
     * Defaults to a no-op, so a tap before a listener is set does nothing.
     */
    private var onNextClick: () -> Unit = {}

    private var onDoneClick: () -> Unit = {}

    private val replayHandler = Handler(Looper.getMainLooper())

    private var replayListener: Animator.AnimatorListener? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A non-null listener means render has already run, so there is an animation to restart
        // after detach dropped any pending replay.
        if (replayListener != null) {
            val stepAnimation = FirstTimeUseWidgetBinding.bind(getChildAt(0)).stepAnimation
            if (!stepAnimation.isAnimating) stepAnimation.playAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        // Removing every pending callback stops the handler from posting replays to a view that is
        // no longer in a window.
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

    private fun renderText(binding: FirstTimeUseWidgetBinding, state: FirstTimeUseState) {
        binding.titleTextView.text = context.getString(state.titleResourceId)
        binding.messageTextView.text = context.getString(state.messageResourceId)
        binding.pageIndicatorImageView.setBackgroundResource(state.pageResourceId)
    }

    private fun renderAnimation(
        binding: FirstTimeUseWidgetBinding,
        state: FirstTimeUseState
    ) {
        binding.stepAnimation.setAnimation(state.animationResourceId)
        // Old replays and the old listener are dropped before a new one is added. Otherwise each
        // render would stack another listener, and one animation end would schedule several
        // replays.
        replayHandler.removeCallbacksAndMessages(null)
        replayListener?.let { binding.stepAnimation.removeAnimatorListener(it) }
        val listener = object : Animator.AnimatorListener {
            override fun onAnimationEnd(animator: Animator) {
                replayHandler.postDelayed({
                    binding.stepAnimation.playAnimation()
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
        binding.stepAnimation.addAnimatorListener(listener)
        binding.stepAnimation.playAnimation()
    }

    private fun renderSkipButton(
        binding: FirstTimeUseWidgetBinding,
        state: FirstTimeUseState
    ) {
        binding.skipTextView.apply {
            text = context.getString(state.skipResourceId)
            // On the last card the skip button is hidden, but any click listener from an earlier
            // render stays attached.
            if (state.lastCard) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                setOnClickListener { onDoneClick() }
            }
        }
    }

    private fun renderActionButton(
        binding: FirstTimeUseWidgetBinding,
        state: FirstTimeUseState
    ) {
        binding.actionButton.apply {
            text = context.getString(state.buttonResourceId)
            setOnClickListener { onNextClick() }
        }
    }

    fun onNextClick(listener: () -> Unit) = this.also {
        onNextClick = listener
    }

    fun onDoneClick(listener: () -> Unit) = this.also {
        onDoneClick = listener
    }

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
