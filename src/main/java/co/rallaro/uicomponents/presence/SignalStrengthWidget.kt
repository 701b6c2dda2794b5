/*
 * Shows a four-bar signal indicator whose bars are tinted green or grey by the range of the state
 * passed to render. The caller builds a SignalStrengthWidgetState from a signal reading. render
 * stores that state and applies one of three tint patterns based on its range. It returns the
 * widget itself so calls can be chained.
 */
package co.rallaro.uicomponents.presence

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import co.rallaro.uicomponents.R
import co.rallaro.uicomponents.Widget
import co.rallaro.uicomponents.databinding.SignalStrengthWidgetBinding
import co.rallaro.uicomponents.util.tint

class SignalStrengthWidget @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayoutCompat(context, attrs, defStyleAttr),
    Widget<SignalStrengthWidget, SignalStrengthWidgetState> {

    /**
     * Starts from a reading of 0, which falls in IMMEDIATE, but no bar is tinted until render is
     * first called.
     */
    private var widgetState: SignalStrengthWidgetState = SignalStrengthWidgetState(0F)
    /**
     * Inflated once at construction and attached to this layout, so the four bar views exist
     * before any render.
     */
    private val binding = SignalStrengthWidgetBinding.inflate(LayoutInflater.from(context), this, true)

    override fun render(state: SignalStrengthWidgetState): SignalStrengthWidget {
        widgetState = state
        renderWidgetAppearance()
        return this
    }

    /**
     * Every pattern sets all four bars, so no tint from an earlier render is left behind:
     * IMMEDIATE greens four bars, NEAR three and FAR one.
     */
    private fun renderWidgetAppearance() {
        when (widgetState.signalRange) {
            SignalStrengthWidgetState.Range.FAR -> showFarSignal()
            SignalStrengthWidgetState.Range.NEAR -> showNearSignal()
            SignalStrengthWidgetState.Range.IMMEDIATE -> showImmediateSignal()
        }
    }

    private fun showImmediateSignal() {
        binding.ivSignalOne.tint(R.color.proxy_activity_green_color)
        binding.ivSignalTwo.tint(R.color.proxy_activity_green_color)
        binding.ivSignalThree.tint(R.color.proxy_activity_green_color)
        binding.ivSignalFour.tint(R.color.proxy_activity_green_color)
    }

    private fun showNearSignal() {
        binding.ivSignalOne.tint(R.color.proxy_activity_green_color)
        binding.ivSignalTwo.tint(R.color.proxy_activity_green_color)
        binding.ivSignalThree.tint(R.color.proxy_activity_green_color)
        binding.ivSignalFour.tint(R.color.signal_strength_missing_grey)
    }

    private fun showFarSignal() {
        binding.ivSignalOne.tint(R.color.proxy_activity_green_color)
        binding.ivSignalTwo.tint(R.color.signal_strength_missing_grey)
        binding.ivSignalThree.tint(R.color.signal_strength_missing_grey)
        binding.ivSignalFour.tint(R.color.signal_strength_missing_grey)
    }
}
