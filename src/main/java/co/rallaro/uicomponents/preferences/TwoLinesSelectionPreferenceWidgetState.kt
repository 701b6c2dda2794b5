/*
 * Holds the immutable row content for the selection widget; only label and text are required.
 */
package co.rallaro.uicomponents.preferences

import co.rallaro.uicomponents.Widget

data class TwoLinesSelectionPreferenceWidgetState(
  val rowLabel: String,
  val rowText: String,
  val selectedValue: String = "",
  val showTopDivider: Boolean = false,
  val showBottomDivider: Boolean = true
) : Widget.State
