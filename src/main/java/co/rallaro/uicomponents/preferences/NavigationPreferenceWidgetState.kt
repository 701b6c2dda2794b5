/*
 * Holds the immutable display values for one navigation preference row; by default only the bottom
 * divider is shown.
 */
package co.rallaro.uicomponents.preferences

import co.rallaro.uicomponents.Widget

data class NavigationPreferenceWidgetState(
    val rowText: String,
    val selectedValue: String,
    val showTopDivider: Boolean = false,
    val showBottomDivider: Boolean = true
) : Widget.State
