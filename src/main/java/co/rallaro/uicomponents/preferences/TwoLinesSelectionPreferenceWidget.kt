/*
 * Shows a preference row with a label, a secondary text, a selected value and optional top and
 * bottom dividers. All of these come from one immutable state; each assignment through its setter,
 * from XML attributes or from render, pushes every field into the inflated views.
 */
package co.rallaro.uicomponents.preferences

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import co.rallaro.uicomponents.R
import co.rallaro.uicomponents.Widget
import co.rallaro.uicomponents.databinding.WidgetTwoLinesSelectionPreferenceBinding
import co.rallaro.uicomponents.util.extractFromAttributeSet
import co.rallaro.uicomponents.util.gone
import co.rallaro.uicomponents.util.visible

class TwoLinesSelectionPreferenceWidget @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) :
  ConstraintLayout(context, attrs, defStyleAttr),
  Widget<TwoLinesSelectionPreferenceWidget, TwoLinesSelectionPreferenceWidgetState> {

  /**
   * Declared before state and init because the state setter calls applyState, which reads binding.
   * In the reverse order, binding would still be unset when init assigns state.
   */
  private val binding = WidgetTwoLinesSelectionPreferenceBinding.inflate(
    LayoutInflater.from(context),
    this,
    true
  )

  /**
   * The initializer writes the backing field without running the setter, so the views keep their
   * layout defaults until init or render assigns a state.
   */
  private var state: TwoLinesSelectionPreferenceWidgetState =
    TwoLinesSelectionPreferenceWidgetState("", "")
    private set(value) {
      field = value
      applyState()
    }

  init {
    // Missing label, text or value attributes become empty strings. By default the bottom divider
    // is shown and the top one hidden, matching the state defaults.
    extractFromAttributeSet(
      attrs,
      R.styleable.TwoLinesSelectionPreference
    ) { ta ->
      state = TwoLinesSelectionPreferenceWidgetState(
        rowLabel = ta.getString(R.styleable.TwoLinesSelectionPreference_label).orEmpty(),
        rowText = ta.getString(R.styleable.TwoLinesSelectionPreference_android_text).orEmpty(),
        selectedValue = ta.getString(R.styleable.TwoLinesSelectionPreference_selectedValue).orEmpty(),
        showBottomDivider = ta.getBoolean(R.styleable.TwoLinesSelectionPreference_showBottomDivider, true),
        showTopDivider = ta.getBoolean(R.styleable.TwoLinesSelectionPreference_showTopDivider, false)
      )
    }
  }

  override fun render(state: TwoLinesSelectionPreferenceWidgetState): TwoLinesSelectionPreferenceWidget {
    this.state = state
    return this
  }

  /**
   * Each call replaces the previous listener on the root view, so only the latest block runs.
   */
  fun onClick(block: () -> Unit): TwoLinesSelectionPreferenceWidget {
    binding.root.setOnClickListener { block() }
    return this
  }

  private fun applyState() {
    with(binding) {
      selectionLabelTextview.text = state.rowLabel
      selectionTextTextview.text = state.rowText
      selectionValueTextview.text = state.selectedValue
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
}
