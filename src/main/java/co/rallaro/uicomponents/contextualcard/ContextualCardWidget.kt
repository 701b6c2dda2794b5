/*
 * Renders a card row whose layout depends on which ContextualCardState subtype it receives. render
 * sets the shared title and root click handler, then hands the state to one private handler per
 * subtype. Each handler sets the visibility of the image, person image, icon, both buttons and
 * subtitle, so that a reused widget hides the views of its previous state. The root click listener
 * is shared: whichever of render or onClick runs last decides what a tap on the card does.
 */
package co.rallaro.uicomponents.contextualcard

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import co.rallaro.uicomponents.R
import co.rallaro.uicomponents.Widget
import co.rallaro.uicomponents.buttons.ButtonState
import co.rallaro.uicomponents.databinding.ContextualCardWidgetBinding
import co.rallaro.uicomponents.util.gone
import co.rallaro.uicomponents.util.invisible
import co.rallaro.uicomponents.util.loadFitCenter
import co.rallaro.uicomponents.util.visible

class ContextualCardWidget @JvmOverloads constructor(context: Context, val attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayoutCompat(context, attrs, defStyleAttr), Widget<ContextualCardWidget, ContextualCardState> {
    /**
     * Inflates with attachToParent true, so the layout's views become children of this
     * LinearLayoutCompat as soon as the widget is constructed.
     */
    private val binding = ContextualCardWidgetBinding.inflate(LayoutInflater.from(context), this, true)

    override fun render(state: ContextualCardState): ContextualCardWidget {
        with(binding) {
            tvRowTitle.text = state.cardText
            // With a null onBannerClick the listener is still installed but does nothing, which
            // replaces any block set earlier through onClick.
            binding.root.setOnClickListener { state.onBannerClick?.invoke() }

            // The when has one branch per subtype and no else, so adding a subtype to
            // ContextualCardState requires a new handler here.
            when (state) {
                is ContextualCardState.ImageWithIcon -> handleImageIcon(state)
                is ContextualCardState.CenterActionButton -> handleCenterActionState(state)
                is ContextualCardState.KioskApproach -> handleKioskState(state)
                is ContextualCardState.ActionableNotification -> handleActionableNotification(state)
                is ContextualCardState.ImageWithButton -> handleImageWithButton(state)
                is ContextualCardState.ImageWithoutButton -> handleImageWithoutButton(state)
                is ContextualCardState.RoundedImage -> handleRoundedImage(state)
            }
        }
        // Returns the widget itself so that calls such as render(state).onClick { } can be
        // chained.
        return this
    }

    /**
     * Overrides the banner click from the last render; a later render call replaces this block
     * again.
     */
    fun onClick(block: () -> Unit): ContextualCardWidget {
        binding.root.setOnClickListener { block() }
        return this
    }

    private fun handleRoundedImage(state: ContextualCardState.RoundedImage) {
        with(binding) {
            // invisible rather than gone keeps the square image's space in the layout while the
            // person image is shown in its place.
            ivRowImage.invisible()
            ivRowPersonImage.visible()
            ivRowPersonImage.loadFitCenter(state.imageUrl, R.drawable.ic_avatar_placeholder)
            // The border colour is only set when present, so a null value leaves whatever colour
            // the view already had.
            state.imageBorderColorRes?.let { ivRowPersonImage.borderColor = it }
            state.iconRes?.let {
                ivRowIcon.setImageResource(it)
                ivRowIcon.visible()
            } ?: ivRowIcon.gone()
            cvActionableButton.gone()
            cvImportantActionButton.gone()
            cardWidgetSubtitleTextview.gone()
        }
    }

    private fun handleImageWithButton(state: ContextualCardState.ImageWithButton) {
        with(binding) {
            ivRowImage.visible()
            ivRowImage.setImageResource(state.iconRes)
            ivRowPersonImage.invisible()
            with(cvActionableButton) {
                setAnimationEnabled(state.isAnimationEnabled)
                render(ButtonState.Black(state.buttonText))
                // Clears any loading state left on the button before it is shown for this state.
                onOperationFinished()
                setOnClickListener {
                    state.onButtonClick?.invoke()
                    // Reset the button's loading state after a fixed delay
                    val handler = Handler(Looper.getMainLooper())
                    // Each click schedules its own reset on the main thread, so the button returns
                    // from loading 3000 ms after that click regardless of whether the callback has
                    // finished.
                    handler.postDelayed({
                        this.onOperationFinished()
                    }, 3000L)
                }
                visible()
            }
            ivRowIcon.gone()
            cvImportantActionButton.gone()
            cardWidgetSubtitleTextview.gone()
        }
    }

    private fun handleImageWithoutButton(state: ContextualCardState.ImageWithoutButton) {
        with(binding) {
            ivRowImage.visible()
            ivRowImage.setImageResource(state.iconRes)
            ivRowPersonImage.invisible()
            cvActionableButton.gone()
            ivRowIcon.gone()
            cvImportantActionButton.gone()
            cardWidgetSubtitleTextview.gone()
        }
    }

    private fun handleActionableNotification(state: ContextualCardState.ActionableNotification) {
        with(binding) {
            // Only the button text is rendered; no click listener is set on the button in this
            // branch.
            cvActionableButton.visible()
            ivRowPersonImage.invisible()
            cvActionableButton.render(ButtonState.Black(state.actionText))
            // gone, unlike the other image states, removes the image's space so the button can
            // take the row.
            ivRowImage.gone()
            ivRowIcon.gone()
            cvImportantActionButton.gone()
            cardWidgetSubtitleTextview.gone()
        }
    }

    private fun handleKioskState(state: ContextualCardState.KioskApproach) {
        with(binding) {
            cardWidgetSubtitleTextview.gone()
            ivRowImage.visible()
            ivRowPersonImage.invisible()
            ivRowImage.setImageResource(R.drawable.ic_proxy_kiosk)
            ivRowIcon.visible()
            cvActionableButton.gone()
            cvImportantActionButton.gone()
            // The icon next to the kiosk image reflects check-in progress; any other status sets
            // no image here.
            when (state.checkInStatus) {
                ContextualCardState.KioskApproach.Status.MISSING_REQUIREMENTS -> ivRowIcon.setImageResource(R.drawable.ic_kiosk_missing_requirements)
                ContextualCardState.KioskApproach.Status.READY_TO_CHECK_IN -> ivRowIcon.setImageResource(R.drawable.ic_kiosk_requirements_ok)
                ContextualCardState.KioskApproach.Status.ALREADY_CHECKED_IN -> ivRowIcon.setImageResource(R.drawable.ic_access_granted_rounded)
                else -> {}
            }
        }
    }

    private fun handleCenterActionState(state: ContextualCardState.CenterActionButton) {
        with(binding) {
            ivRowImage.visible()
            ivRowPersonImage.invisible()
            with(cvImportantActionButton) {
                // Red marks this as the important action, in contrast to the Black style used for
                // the other buttons.
                render(ButtonState.Red(state.centerButtonText))
                visible()
            }
            cvActionableButton.gone()
            ivRowIcon.gone()
            cardWidgetSubtitleTextview.gone()
        }
    }

    private fun handleImageIcon(state: ContextualCardState.ImageWithIcon) {
        with(binding) {
            ivRowImage.visible()
            ivRowIcon.visible()
            ivRowIcon.setImageResource(state.iconRes)
            // The subtitle is shown only when text is provided; a null value hides the view.
            state.subtitleText?.let {
                cardWidgetSubtitleTextview.text = it
                cardWidgetSubtitleTextview.visible()
            } ?: cardWidgetSubtitleTextview.gone()
            ivRowPersonImage.invisible()
            cvImportantActionButton.gone()
            cvActionableButton.gone()
        }
    }
}
