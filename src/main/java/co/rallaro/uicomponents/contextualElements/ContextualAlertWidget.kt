/*
 * Displays an alert row made of an icon and a message title. render copies both state values into
 * the inflated views and returns the widget for chaining.
 */
package co.rallaro.uicomponents.contextualElements

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.LinearLayoutCompat
import co.rallaro.uicomponents.R
import co.rallaro.uicomponents.Widget
import co.rallaro.uicomponents.databinding.WidgetContextualAlertBinding

class ContextualAlertWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr),
    Widget<ContextualAlertWidget, ContextualAlertWidget.ContextualAlertState> {

    init {
        inflate(context, R.layout.widget_contextual_alert, this)
    }

    /**
     * The binding is built lazily from the first child, which is the root the init block inflated,
     * so it is only valid after inflation.
     */
    private val binding: WidgetContextualAlertBinding by lazy {
        WidgetContextualAlertBinding.bind(getChildAt(0))
    }

    override fun render(state: ContextualAlertState) = this.apply {
        binding.contextualAlertMessageTitle.text = state.text
        binding.ivContextualAlertIcon.setImageResource(state.iconRes)
    }

    data class ContextualAlertState(
        @DrawableRes
        val iconRes: Int,
        val text: String
    ) : Widget.State
}
