/*
 * Inputs for the alert card: icon, text and button label resource ids, a loading-button flag and
 * the click callback.
 */
package co.rallaro.uicomponents.contextualcard

import co.rallaro.uicomponents.Widget

data class ContextualAlertCardState(
  val iconRes: Int,
  val textRes: Int,
  val buttonTextRes: Int,
  val isLoadingButton: Boolean = false,
  val onButtonClick: () -> Unit
): Widget.State
