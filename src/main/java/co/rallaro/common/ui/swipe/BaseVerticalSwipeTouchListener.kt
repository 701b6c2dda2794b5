/*
 * Shared base for the vertical swipe listeners: touch events go straight to the subclass's
 * GestureDetector. canInvoke runs a callback and reports it handled unless it is the shared empty
 * default.
 */
package co.rallaro.common.ui.swipe

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

abstract class BaseVerticalSwipeTouchListener : View.OnTouchListener {

    companion object {
        val empty: () -> Unit = {}
    }

    protected abstract val gestureDetector: GestureDetector

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    protected fun canInvoke(block: () -> Unit): Boolean {
        block()
        return block != empty
    }
}
