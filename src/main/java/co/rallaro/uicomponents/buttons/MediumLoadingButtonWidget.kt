/*
 * Builds a medium-sized loading button by inflating its layout into itself and passing the
 * inflated button and loading animation views to the inherited setup. render only stores the given
 * ButtonState on the inherited buttonState property.
 */
package co.rallaro.uicomponents.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import co.rallaro.uicomponents.Widget
import co.rallaro.uicomponents.databinding.MediumLoadingButtonWidgetBinding

class MediumLoadingButtonWidget @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseLoadingButtonWidget(context, attrs, defStyleAttr),
    Widget<MediumLoadingButtonWidget, ButtonState> {

    private val binding: MediumLoadingButtonWidgetBinding = MediumLoadingButtonWidgetBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        // XML attributes are applied only when the view is inflated with an AttributeSet; a view
        // built in code with the default null skips that setup.
        attrs?.let {
            initButtonWithAttribs(attrs, binding.loadingActionButtonMedium, binding.loadingAnimation)
        }
    }

    /**
     * Returns this so that calls can be chained after rendering.
     */
    override fun render(state: ButtonState): MediumLoadingButtonWidget {
        buttonState = state
        return this
    }
}
