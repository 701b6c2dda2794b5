/*
 * Draws a tappable action card with a tick icon, a title, subtitle text, an optional chevron and a
 * plain or outlined background. Its look comes from one CompletableWidgetState, set either from
 * XML attributes in init or later through render. Both paths store the state and then call
 * renderWidgetAppearance, which inflates the card layout and fills it from that state. The state's
 * subclass alone decides which tick image appears.
 */
package co.rallaro.uicomponents.tappableActions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import co.rallaro.uicomponents.R
import co.rallaro.uicomponents.Widget
import co.rallaro.uicomponents.databinding.ControlCompletableWidgetBinding
import co.rallaro.uicomponents.tappableActions.CompletableWidgetState.Companion.getStateFromValue
import co.rallaro.uicomponents.tappableActions.CompletableWidgetState.Failed
import co.rallaro.uicomponents.tappableActions.CompletableWidgetState.Unverified
import co.rallaro.uicomponents.tappableActions.CompletableWidgetState.VerifiedBlue
import co.rallaro.uicomponents.tappableActions.CompletableWidgetState.VerifiedGreen
import co.rallaro.uicomponents.tappableActions.CompletableWidgetState.VerifiedGrey
import co.rallaro.uicomponents.tappableActions.CompletableWidgetState.VerifiedYellow

class CompletableWidget @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr),
    Widget<CompletableWidget, CompletableWidgetState> {

    /**
     * Default used when the widget is built without attributes; in that case nothing is inflated
     * or drawn until render is called.
     */
    private var widgetState: CompletableWidgetState = Unverified("", "", false, false)
    init {
        attrs?.let {
            val array = context.obtainStyledAttributes(attrs, R.styleable.CompletableWidgetStyle, 0, 0)

            // tick_style defaults to 0, which getStateFromValue maps to Unverified, and a missing
            // title or subtitle becomes an empty string.
            widgetState = getStateFromValue(
                array.getInt(R.styleable.CompletableWidgetStyle_tick_style, 0),
                array.getString(R.styleable.CompletableWidgetStyle_tick_title) ?: "",
                array.getString(R.styleable.CompletableWidgetStyle_tick_subtitle) ?: "",
                array.getBoolean(R.styleable.CompletableWidgetStyle_show_chevron, false),
                array.getBoolean(R.styleable.CompletableWidgetStyle_card_outline, false)
            )

            renderWidgetAppearance()

            // Recycled only after rendering; by then every value has been copied into widgetState,
            // so the attribute array is no longer read.
            array.recycle()
        }
    }

    /**
     * Each call inflates a fresh copy of the card layout and attaches it to this frame before
     * setting text, chevron visibility and background.
     */
    private fun renderWidgetAppearance() {
        val binding = ControlCompletableWidgetBinding.inflate(LayoutInflater.from(context), this, true)

        binding.tickTitle.text = widgetState.titleText
        binding.tickSubTitle.text = widgetState.subText
        binding.chevron.visibility = if (widgetState.showChevron) View.VISIBLE else View.GONE
        if (widgetState.showOutline) {
            binding.root.setBackgroundResource(R.drawable.card_background_outlined);
        } else {
            binding.root.setBackgroundResource(R.drawable.card_background)
        }

        setTickBackground(binding)
    }

    private fun setTickBackground(binding: ControlCompletableWidgetBinding) {
        // Picks the tick image purely from the state's subclass; the title, subtitle, chevron and
        // outline values do not affect it.
        when (widgetState) {
            is Unverified -> binding.tickImage.setImageResource(R.drawable.ic_tappable_action_incomplete)
            is VerifiedYellow -> binding.tickImage.setImageResource(R.drawable.ic_tappable_action_complete_yellow)
            is VerifiedBlue -> binding.tickImage.setImageResource(R.drawable.ic_tappable_action_complete_blue)
            is VerifiedGreen -> binding.tickImage.setImageResource(R.drawable.ic_tappable_action_complete_green)
            is VerifiedGrey -> binding.tickImage.setImageResource(R.drawable.ic_tappable_action_complete_grey)
            is Failed -> binding.tickImage.setImageResource(R.drawable.ic_tappable_action_complete_failed)
        }
    }

    /**
     * Replaces the stored state and redraws from it, returning this so calls can be chained.
     */
    override fun render(state: CompletableWidgetState): CompletableWidget {
        widgetState = state
        renderWidgetAppearance()
        return this
    }
}
