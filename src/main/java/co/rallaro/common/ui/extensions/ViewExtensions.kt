/*
 * Short visibility setters, a swipe listener for any view, and inflation helpers that use the
 * group's own context.
 */
package co.rallaro.common.ui.extensions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import co.rallaro.common.ui.swipe.BaseVerticalSwipeTouchListener
import co.rallaro.common.ui.swipe.VerticalSwipeTouchListener

fun View.gone() {
    this.visibility = View.GONE
}

fun View.invisible() {
    this.visibility = View.INVISIBLE
}

fun View.visible() {
    this.visibility = View.VISIBLE
}

/**
 * Unlike the RecyclerView version, this builds its listener from context rather than from the
 * view, and it replaces any touch listener already set.
 */
fun View.attachVerticalScrollListener(
    onSwipeUp: () -> Unit = BaseVerticalSwipeTouchListener.empty,
    onSwipeDown: () -> Unit = BaseVerticalSwipeTouchListener.empty,
    onSingleTap: () -> Unit = BaseVerticalSwipeTouchListener.empty
) {
    this.setOnTouchListener(
        VerticalSwipeTouchListener(
            context,
            onSwipeUp,
            onSwipeDown,
            onSingleTap
        )
    )
}

fun ViewGroup.inflater(): LayoutInflater {
    return LayoutInflater.from(context)
}

inline fun <reified T : View> ViewGroup.inflate(
    @LayoutRes layoutRes: Int,
    attachToRoot: Boolean = true
): T {
    // With attachToRoot true, LayoutInflater returns this parent group rather than the inflated
    // root, so T must match the parent. Pass false to get the layout's own root. A mismatch throws
    // ClassCastException.
    return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot) as T
}
