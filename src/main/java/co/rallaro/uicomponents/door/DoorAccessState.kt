/*
 * Describes the three door access outcomes the door widget can show. Each carries display text, a
 * left icon that defaults to the key drawable and a right icon chosen by the subclass, and the
 * sealed hierarchy lets the widget test for the denied case by type.
 */
package co.rallaro.uicomponents.door

import co.rallaro.uicomponents.R
import co.rallaro.uicomponents.Widget

sealed class DoorAccessState(
    val text: String,
    val leftIconRes: Int? = R.drawable.ic_access_key,
    val rightIconRes: Int? = null
) : Widget.State {

    class DoorAccessGranted(text: String) : DoorAccessState(
        text = text,
        rightIconRes = R.drawable.ic_access_granted_rounded
    )

    class DoorAccessRestricted(text: String) : DoorAccessState(
        text = text,
        rightIconRes = R.drawable.ic_access_restricted_rounded
    )

    class DoorAccessDenied(text: String) : DoorAccessState(
        text = text,
        rightIconRes = R.drawable.ic_access_denied_rounded
    )
}
