/*
 * Draws a settings row with a label, an optional selected value and optional top and bottom
 * dividers. The initial state comes from XML attributes, and later states come from render. Both
 * paths assign the state property, whose setter calls applyState to update the views. The binding
 * is created at the start of init so that it exists before the setter first runs.
 */
package co.rallaro.uicomponents.preferences

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import co.rallaro.uicomponents.R
import co.rallaro.uicomponents.Widget
import co.rallaro.uicomponents.databinding.WidgetNavigationPreferenceBinding
import co.rallaro.uicomponents.util.extractFromAttributeSet
import co.rallaro.uicomponents.util.gone
import co.rallaro.uicomponents.util.visible

class NavigationPreferenceWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), Widget<NavigationPreferenceWidget, NavigationPreferenceWidgetState> {

    private val binding: WidgetNavigationPreferenceBinding

    /**
     * This initializer skips the setter, so nothing is drawn from it; it only keeps the property
     * non-null until the attributes or render assign a real state.
     */
    private var state = NavigationPreferenceWidgetState("", "")
        set(value) {
            field = value
            applyState()
        }

    init {
        // Must come before the attribute block, because assigning state there calls applyState,
        // which reads the binding.
        binding = WidgetNavigationPreferenceBinding.inflate(LayoutInflater.from(context), this, true)
        this.extractFromAttributeSet(attrs, R.styleable.NavigationPreference) { attrs ->
            val rowText = attrs.getString(R.styleable.NavigationPreference_android_text).orEmpty()
            val selectedValue = attrs.getString(R.styleable.NavigationPreference_selectedValue).orEmpty()
            val showTopDivider = attrs.getBoolean(R.styleable.NavigationPreference_showTopDivider, false)
            // Defaults to true, matching the data class default, so a row shows a bottom divider
            // unless the XML turns it off.
            val showBottomDivider = attrs.getBoolean(R.styleable.NavigationPreference_showBottomDivider, true)

            state = NavigationPreferenceWidgetState(rowText, selectedValue, showTopDivider, showBottomDivider)
        }
    }

    override fun render(state: NavigationPreferenceWidgetState): NavigationPreferenceWidget = apply {
        this.state = state
    }

    /**
     * Each call replaces the previous listener on the row root rather than adding another one.
     */
    fun onClick(block: () -> Unit) = apply {
        binding.root.setOnClickListener {
            block()
        }
    }

    private fun applyState() = binding.run {
        navigationLabelTextview.text = state.rowText

        // An empty string, which is also what a missing XML attribute becomes through orEmpty,
        // hides the value view instead of showing blank text.
        if (state.selectedValue.isNotEmpty()) {
            selectionValueTextview.visible()
            selectionValueTextview.text = state.selectedValue
        } else {
            selectionValueTextview.gone()
        }

        if (state.showTopDivider) {
            topDividerView.visible()
        } else {
            topDividerView.gone()
        }

        if (state.showBottomDivider) {
            bottomDividerView.visible()
        } else {
            bottomDividerView.gone()
        }
    }
}
