/*
 * Replaces any touch listener on the list with a RestrictedVerticalSwipeTouchListener, which gets
 * the RecyclerView itself. Each callback defaults to BaseVerticalSwipeTouchListener.empty, so
 * callers pass only the gestures they handle.
 */
package co.rallaro.common.ui.extensions

import androidx.recyclerview.widget.RecyclerView
import co.rallaro.common.ui.swipe.BaseVerticalSwipeTouchListener
import co.rallaro.common.ui.swipe.RestrictedVerticalSwipeTouchListener

fun RecyclerView.attachScrollableVerticalScrollListener(
    onSwipeUp: () -> Unit = BaseVerticalSwipeTouchListener.empty,
    onSwipeDown: () -> Unit = BaseVerticalSwipeTouchListener.empty,
    onSingleTap: () -> Unit = BaseVerticalSwipeTouchListener.empty
) {
    this.setOnTouchListener(
        RestrictedVerticalSwipeTouchListener(
            this,
            onSwipeUp,
            onSwipeDown,
            onSingleTap
        )
    )
}
