/*
 * Concrete loading button that inflates its layout into itself and hands the inflated button and
 * animation view to the base class. render only assigns the state, which restyles the button, and
 * returns the widget.
 */
package co.rallaro.uicomponents.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import co.rallaro.uicomponents.Widget
import co.rallaro.uicomponents.databinding.LargeLoadingButtonWidgetBinding

class LargeLoadingButtonWidget @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseLoadingButtonWidget(context, attrs, defStyleAttr), Widget<LargeLoadingButtonWidget, ButtonState> {

    /**
     * Declared before the init block, so the inflated views exist when that block runs.
     */
    private val binding = LargeLoadingButtonWidgetBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        attrs?.let {
            initButtonWithAttribs(it, binding.loadingActionButtonLarge, binding.loadingAnimation)
        }
    }

    override fun render(state: ButtonState): LargeLoadingButtonWidget {
        buttonState = state
        return this
    }
}
