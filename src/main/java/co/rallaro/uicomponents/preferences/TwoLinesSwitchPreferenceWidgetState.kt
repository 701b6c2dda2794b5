package co.rallaro.uicomponents.preferences

import co.rallaro.uicomponents.Widget

/**
 * Internal state representation used by [TwoLinesSwitchPreferenceWidget] to drive
 * presentation related updates.
 */
data class TwoLinesSwitchPreferenceWidgetState(
    val rowLabel: String,
    val rowText: String,
    val isChecked: Boolean = false,
    val showTopDivider: Boolean = false,
    val showBottomDivider: Boolean = true
) : Widget.State {
    /** Toggles the [isChecked] property of the state.
     */
    fun toggle(): TwoLinesSwitchPreferenceWidgetState {
        // Only isChecked changes. For example, (label, text, false, false, true) becomes (label,
        // text, true, false, true).
        return copy(isChecked = !isChecked)
    }
}
