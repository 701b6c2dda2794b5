/*
 * A single data-free object that fills RefreshButtonWidget's state type parameter.
 */
package co.rallaro.uicomponents.buttons

import co.rallaro.uicomponents.Widget

object RefreshButtonWidgetState : Widget.State
