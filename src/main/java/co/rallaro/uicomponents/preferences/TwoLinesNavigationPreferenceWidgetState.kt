/*
 * Plain state for the two-line navigation row: label, text and divider flags.
 */
package co.rallaro.uicomponents.preferences

import co.rallaro.uicomponents.Widget

data class TwoLinesNavigationPreferenceWidgetState(
    val rowLabel: String,
    val rowText: String,
    val showTopDivider: Boolean = false,
    val showBottomDivider: Boolean = true
) : Widget.State
