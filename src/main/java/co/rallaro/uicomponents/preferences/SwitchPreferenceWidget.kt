package co.rallaro.uicomponents.preferences

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import co.rallaro.uicomponents.R
import co.rallaro.uicomponents.Widget
import co.rallaro.uicomponents.databinding.WidgetSwitchPreferenceBinding
import co.rallaro.uicomponents.util.extractFromAttributeSet
import co.rallaro.uicomponents.util.gone
import co.rallaro.uicomponents.util.visible

/**
 * A switch with text on the left to create a row.
 *
 * Text is read from the "android:text" attribute.
 * Check state is read from the "isChecked" attribute.
 * Optional divider can be shown at the top or the bottom of the row.
 */
class SwitchPreferenceWidget
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    Widget<SwitchPreferenceWidget, SwitchPreferenceWidgetState> {

    // Inflated with attachToParent true, so the layout's views become children of this widget
    // itself.
    private val binding = WidgetSwitchPreferenceBinding.inflate(LayoutInflater.from(context), this, true)

    // Store the current switch state. Set to default since `applyState` might trigger the
    // `OnCheckedChangeListener` listener before `render` is called
    private var state = SwitchPreferenceWidgetState(rowText = "", isChecked = false)
    private var checkListener: ((Boolean) -> Unit)? = null

    // Taking the switch's value keeps the stored state in step with it. applyState then sets
    // isChecked to the value it already has, and CompoundButton does not fire again for an
    // unchanged value, so this does not loop.
    private val onCheckedListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        setState(state.copy(isChecked = isChecked))
        checkListener?.invoke(isChecked)
    }

    init {
        extractFromAttributeSet(attrs, R.styleable.SwitchPreference) { ta ->
            val text = ta.getString(R.styleable.SwitchPreference_android_text) ?: ""
            val isChecked = ta.getBoolean(R.styleable.SwitchPreference_isChecked, false)
            val showTopDivider = ta.getBoolean(R.styleable.SwitchPreference_showTopDivider, false)
            val showBottomDivider = ta.getBoolean(R.styleable.SwitchPreference_showBottomDivider, true)
            // This runs before onCheckedListener is attached, so the initial state never notifies
            // anyone.
            setState(SwitchPreferenceWidgetState(text, isChecked, showTopDivider, showBottomDivider))
        }
        // Tapping anywhere on the row flips the switch, which fires the check listener if one is
        // attached.
        binding.root.setOnClickListener { binding.preferenceValueSwitch.toggle() }
    }

    private fun setState(state: SwitchPreferenceWidgetState) {
        this.state = state
        applyState()
    }

    override fun render(state: SwitchPreferenceWidgetState): SwitchPreferenceWidget {
        setState(state)
        return this
    }

    /**
     * Add the given [SwitchPreferenceWidget.onCheckedChanged] [block] to the widget.
     * This overrides any previous check listener.
     */
    fun onCheckedChanged(block: ((isChecked: Boolean) -> Unit)?): SwitchPreferenceWidget {
        checkListener = block
        // The switch listener is attached only here. Until this is called, switch changes reach
        // neither state nor any callback.
        binding.preferenceValueSwitch.setOnCheckedChangeListener(onCheckedListener)
        return this
    }

    /**
     * Add the given [SwitchPreferenceWidget.onClick] [block] to the widget.
     * This overrides any previous onClick listener.
     */
    fun onClick(block: () -> Unit): SwitchPreferenceWidget {
        binding.root.setOnClickListener {
            // The switch is toggled first, so the check listener has already run and state is
            // updated when block runs.
            binding.preferenceValueSwitch.toggle()
            block()
        }
        return this
    }

    /**
     * Set checked state directly, notifying listeners of the change.
     */
    fun setChecked(isChecked: Boolean) {
        setState(state.copy(isChecked = isChecked))
    }

    /**
     * Set checked state directly, without notifying listeners of the change.
     */
    fun setCheckedWithoutNotify(isChecked: Boolean) {
        // The listener is detached so that setting isChecked in applyState neither toggles state
        // nor calls the callback. It is reattached afterwards.
        binding.preferenceValueSwitch.setOnCheckedChangeListener(null)
        setState(state.copy(isChecked = isChecked))
        binding.preferenceValueSwitch.setOnCheckedChangeListener(onCheckedListener)
    }

    /**
     * Toggle checked state directly, without notifying listeners of the change.
     */
    fun toggleWithoutNotify() {
        binding.preferenceValueSwitch.setOnCheckedChangeListener(null)
        setState(state.toggle())
        binding.preferenceValueSwitch.setOnCheckedChangeListener(onCheckedListener)
    }

    private fun applyState() {
        // `applyState` may trigger the `OnCheckedChangeListener` listener
        with(binding) {
            switchLabelTextview.text = state.rowText
            preferenceValueSwitch.isChecked = state.isChecked
            if (state.showTopDivider) topDividerView.visible() else topDividerView.gone()
            if (state.showBottomDivider) bottomDividerView.visible() else bottomDividerView.gone()
        }
    }
}
