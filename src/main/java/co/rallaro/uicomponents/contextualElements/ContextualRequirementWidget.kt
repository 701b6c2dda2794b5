/*
 * Shows a requirement message whose color reflects its severity. render sets the reason text and
 * fades the container background, then branches on the sealed state. Error tints the background
 * and text yellow and shows the arrow, while Fatal tints them pink and hides the arrow. Both
 * branches set every styled property, so rendering with the other state fully switches the
 * appearance.
 */
package co.rallaro.uicomponents.contextualElements

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import co.rallaro.uicomponents.Constants
import co.rallaro.uicomponents.R
import co.rallaro.uicomponents.Widget
import co.rallaro.uicomponents.databinding.WidgetContextualRequirementBinding
import co.rallaro.uicomponents.util.gone
import co.rallaro.uicomponents.util.visible

class ContextualRequirementWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr),
    Widget<ContextualRequirementWidget, ContextualRequirementWidget.ContextualRequirementState> {

    init {
        inflate(context, R.layout.widget_contextual_requirement, this)
    }

    private val binding: WidgetContextualRequirementBinding by lazy {
        WidgetContextualRequirementBinding.bind(getChildAt(0))
    }

    override fun render(state: ContextualRequirementState) = this.apply {
        // The alpha goes on the background drawable, not on the view, so the text and arrow keep
        // their own opacity.
        binding.container.background.alpha = Constants.WIDGET_10_BG_OPACITY
        binding.reasonText.text = state.reasonText

        // No else branch is needed because the sealed class has exactly these two subclasses.
        when (state) {
            is ContextualRequirementState.Error -> setErrorState()
            is ContextualRequirementState.Fatal -> setFatalState()
        }
    }

    private fun setFatalState() {
        binding.container.background.setTint(ContextCompat.getColor(context, R.color.proxy_pink))
        binding.reasonText.setTextColor(ContextCompat.getColor(context, R.color.proxy_pink))
        binding.arrow.gone()
    }

    private fun setErrorState() {
        binding.container.background.setTint(ContextCompat.getColor(context, R.color.yellow))
        binding.reasonText.setTextColor(ContextCompat.getColor(context, R.color.yellow))
        binding.arrow.visible()
    }

    /**
     * reasonText is open so each subclass can override it in its data constructor, which makes it
     * part of that subclass's equals and toString.
     */
    sealed class ContextualRequirementState(open val reasonText: String) : Widget.State {
        data class Error(override val reasonText: String) : ContextualRequirementState(reasonText)
        data class Fatal(override val reasonText: String) : ContextualRequirementState(reasonText)
    }
}
