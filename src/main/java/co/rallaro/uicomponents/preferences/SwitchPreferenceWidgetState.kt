/*
 * Immutable state for the switch row, where toggle returns a copy with only isChecked flipped and
 * keeps text and dividers.
 */
package co.rallaro.uicomponents.preferences

import co.rallaro.uicomponents.Widget

data class SwitchPreferenceWidgetState(
    val rowText: String,
    val isChecked: Boolean,
    val showTopDivider: Boolean = false,
    val showBottomDivider: Boolean = true
) : Widget.State {

    /**
     * Toggles the state of the widget.
     */
    fun toggle(): SwitchPreferenceWidgetState = copy(isChecked = !isChecked)
}
