/*
 * A two-line preference row that shows a label, a text line and optional dividers above and below.
 * The state first comes from XML attributes in init, and later from render. Both paths go through
 * setState, which stores the state and then writes every field onto the inflated views in
 * applyState. A click anywhere on the row runs the block that was last passed to onClick.
 */
package co.rallaro.uicomponents.preferences

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import co.rallaro.uicomponents.R
import co.rallaro.uicomponents.Widget
import co.rallaro.uicomponents.databinding.WidgetTwoLinesNavigationPreferenceBinding
import co.rallaro.uicomponents.util.extractFromAttributeSet
import co.rallaro.uicomponents.util.gone
import co.rallaro.uicomponents.util.visible

class TwoLinesNavigationPreferenceWidget
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    Widget<TwoLinesNavigationPreferenceWidget, TwoLinesNavigationPreferenceWidgetState> {

    private val binding = WidgetTwoLinesNavigationPreferenceBinding.inflate(LayoutInflater.from(context), this, true)

    // This placeholder is held until init reads the attributes or a caller passes a state to
    // render.
    private var state = TwoLinesNavigationPreferenceWidgetState(rowLabel = "", rowText = "")

    init {
        // A missing string attribute becomes empty text, and by default the bottom divider is
        // shown and the top one is hidden, as in the state class defaults.
        extractFromAttributeSet(attrs, R.styleable.TwoLinesNavigationPreference) {
            val label = it.getString(R.styleable.TwoLinesNavigationPreference_label) ?: ""
            val text = it.getString(R.styleable.TwoLinesNavigationPreference_android_text) ?: ""
            val showTopDivider = it.getBoolean(R.styleable.TwoLinesNavigationPreference_showTopDivider, false)
            val showBottomDivider = it.getBoolean(R.styleable.TwoLinesNavigationPreference_showBottomDivider, true)
            setState(TwoLinesNavigationPreferenceWidgetState(label, text, showTopDivider, showBottomDivider))
        }
    }

    private fun setState(state: TwoLinesNavigationPreferenceWidgetState) {
        this.state = state
        applyState()
    }

    override fun render(state: TwoLinesNavigationPreferenceWidgetState): TwoLinesNavigationPreferenceWidget {
        setState(state)
        return this
    }

    /**
     * Add the given [TwoLinesNavigationPreferenceWidget.onClick] [block] to the widget.
     */
    fun onClick(block: () -> Unit): TwoLinesNavigationPreferenceWidget {
        // This replaces any earlier click listener on the row, so only the latest block runs.
        binding.root.setOnClickListener {
            block()
        }
        return this
    }

    // Each call writes all four fields, so a new state fully replaces what the row showed before.
    private fun applyState() {
        with(binding) {
            navigationLabelTextview.text = state.rowLabel
            navigationTextTextview.text = state.rowText
            if (state.showTopDivider) topDividerView.visible() else topDividerView.gone()
            if (state.showBottomDivider) bottomDividerView.visible() else bottomDividerView.gone()
        }
    }
}
