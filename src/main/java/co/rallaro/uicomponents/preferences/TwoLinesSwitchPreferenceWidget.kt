/*
 * Shows a preference row whose label, text, dividers and switch position come from one immutable
 * state, which is pushed to the views whenever it is reassigned. Tapping the row toggles the
 * switch. Once the checked-change listener is attached, switch changes flow back into the state
 * and then to the optional callback. The setChecked variants differ in whether that listener is
 * detached during the write, which decides whether the callback hears programmatic changes.
 */
package co.rallaro.uicomponents.preferences

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import co.rallaro.uicomponents.R
import co.rallaro.uicomponents.Widget
import co.rallaro.uicomponents.databinding.WidgetTwoLinesSwitchPreferenceBinding
import co.rallaro.uicomponents.util.extractFromAttributeSet
import co.rallaro.uicomponents.util.gone
import co.rallaro.uicomponents.util.visible

class TwoLinesSwitchPreferenceWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    Widget<TwoLinesSwitchPreferenceWidget, TwoLinesSwitchPreferenceWidgetState> {

    private val binding = WidgetTwoLinesSwitchPreferenceBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * The initializer bypasses the setter, so the texts and switch show layout defaults until
     * init, render or a setter call assigns state.
     */
    private var state: TwoLinesSwitchPreferenceWidgetState =
        TwoLinesSwitchPreferenceWidgetState("", "")
        private set(value) {
            field = value
            applyState()
        }

    /**
     * Null until onCheckedChanged supplies a block; passing null later clears it while the switch
     * listener stays attached.
     */
    private var checkListener: ((Boolean) -> Unit)? = null

    private val onCheckedListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        // Updates the internally managed state property when the users taps the row or toggles the
        // switch to make UI changes
        state = state.copy(isChecked = isChecked)
        // The state takes isChecked directly, so applyState writes back a value that has not
        // changed.
        checkListener?.invoke(isChecked)
    }

    init {
        extractFromAttributeSet(
            attrs,
            R.styleable.TwoLinesSwitchPreference
        ) { ta ->
            state = TwoLinesSwitchPreferenceWidgetState(
                rowLabel = ta.getString(R.styleable.TwoLinesSwitchPreference_label).orEmpty(),
                rowText = ta.getString(R.styleable.TwoLinesSwitchPreference_android_text).orEmpty(),
                isChecked = ta.getBoolean(R.styleable.TwoLinesSwitchPreference_isChecked, false),
                showTopDivider = ta.getBoolean(R.styleable.TwoLinesSelectionPreference_showTopDivider, false),
                showBottomDivider = ta.getBoolean(R.styleable.TwoLinesSelectionPreference_showBottomDivider, true)
            )
        }
        // A row tap toggles the switch itself, so state follows the tap only while
        // onCheckedListener is attached to the switch.
        binding.root.setOnClickListener {
            binding.preferenceValueSwitch.toggle()
        }
    }

    override fun render(state: TwoLinesSwitchPreferenceWidgetState): TwoLinesSwitchPreferenceWidget {
        this.state = state
        applyState()
        return this
    }

    fun onClick(block: () -> Unit): TwoLinesSwitchPreferenceWidget {
        // Override the default click listener to call the optional block
        binding.root.setOnClickListener {
            binding.preferenceValueSwitch.toggle()
            block()
        }
        return this
    }

    /**
     * Goes through the setter, so applyState writes the switch. If onCheckedListener is attached
     * and the value differs, it fires and checkListener receives the new value. Example: with
     * state false, setChecked(true) runs checkListener(true) inside applyState, before the outer
     * call updates the dividers.
     */
    fun setChecked(isChecked: Boolean) {
        state = state.copy(isChecked = isChecked)
    }

    /**
     * Attaching onCheckedListener here makes later switch changes update state before they reach
     * block.
     */
    fun onCheckedChanged(block: ((Boolean) -> Unit)?): TwoLinesSwitchPreferenceWidget {
        checkListener = block
        binding.preferenceValueSwitch.setOnCheckedChangeListener(onCheckedListener)
        return this
    }

    fun setCheckedWithoutNotify(isChecked: Boolean) {
        // Detached so that applyState's write to the switch does not run onCheckedListener, which
        // would call checkListener. Reattaching also attaches the
        // listener if onCheckedChanged was never called.
        binding.preferenceValueSwitch.setOnCheckedChangeListener(null)
        state = state.copy(isChecked = isChecked)
        binding.preferenceValueSwitch.setOnCheckedChangeListener(onCheckedListener)
    }

    /**
     * Flips based on state.isChecked rather than the switch's own flag, detaching the listener as
     * setCheckedWithoutNotify does.
     */
    fun toggleWithoutNotify() {
        binding.preferenceValueSwitch.setOnCheckedChangeListener(null)
        state = state.toggle()
        binding.preferenceValueSwitch.setOnCheckedChangeListener(onCheckedListener)
    }

    /**
     * Writing isChecked can synchronously fire onCheckedListener, which reassigns state and
     * re-enters this method before the dividers below are set.
     */
    private fun applyState() {
        with(binding) {
            selectionLabelTextview.text = state.rowLabel
            selectionTextTextview.text = state.rowText
            preferenceValueSwitch.isChecked = state.isChecked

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
