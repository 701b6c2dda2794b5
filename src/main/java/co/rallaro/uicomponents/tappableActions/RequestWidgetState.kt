/*
 * Holds the texts, optional image URL and id that RequestWidget displays and reports back.
 */
package co.rallaro.uicomponents.tappableActions

import co.rallaro.uicomponents.Widget

data class RequestWidgetState(
    val requestText: String,
    val acceptText: String,
    val declineText: String,
    val photoUrl: String?,
    val id: String
) : Widget.State
