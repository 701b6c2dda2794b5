/*
 * Vertical swipe listener for a RecyclerView that acts on swipes only while the list rests at its
 * top. A scroll listener updates two flags that the inner gesture listener reads on each fling,
 * while taps are not restricted. Both flags start true, so swipes work before any scroll.
 */
package co.rallaro.common.ui.swipe

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class RestrictedVerticalSwipeTouchListener(
    recyclerView: RecyclerView,
    private val onSwipeUp: () -> Unit = BaseVerticalSwipeTouchListener.empty,
    private val onSwipeDown: () -> Unit = BaseVerticalSwipeTouchListener.empty,
    private val onSingleTap: () -> Unit = BaseVerticalSwipeTouchListener.empty
) : BaseVerticalSwipeTouchListener() {

    companion object {
        const val SHORT_ANIMATION_DURATION = 250L
    }

    override val gestureDetector: GestureDetector
    private var isSwipeEnabled: Boolean = true
    private var isOffsetDone: Boolean = true

    init {
        gestureDetector = GestureDetector(recyclerView.context, RestrictedGestureListener())
        // Any scroll blocks swipes. Reaching the top of the list enables them again, but only after
        // a 250 ms delay.
        recyclerView.setOnScrollChangeListener { _, _, _, _, _ ->
            isOffsetDone = false
            // canScrollVertically(-1) is false only at the top, so swipes stay blocked while the
            // list sits anywhere below it.
            isSwipeEnabled = !recyclerView.canScrollVertically(-1)
            if (isSwipeEnabled) {
                recyclerView.postDelayed({
                    isOffsetDone = true
                }, SHORT_ANIMATION_DURATION)
            }
        }
    }

    inner class RestrictedGestureListener : GestureDetector.SimpleOnGestureListener() {
        private val swipeDetector = SwipeDetector()
            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                // A null start event leaves the fling unconsumed. The end y is passed first and
                // the start y second, so a finger moving up the screen gives UP.
                return when (swipeDetector.getVerticalSwipe(e2.y, e1?.y ?: return false, velocityY)) {
                    SwipeDirection.UP -> onRestrictedSwipeUp()
                    SwipeDirection.DOWN -> onRestrictedSwipeDown()
                    null -> false
                }
            }

            override fun onSingleTapConfirmed(e: MotionEvent) = canInvoke(onSingleTap)

            private fun onRestrictedSwipeDown(): Boolean {
                // While blocked, the fling returns false and onSwipeDown is not run; the same
                // holds for onSwipeUp below.
                return if (isSwipeEnabled && isOffsetDone) {
                    canInvoke(onSwipeDown)
                } else {
                    false
                }
            }

            private fun onRestrictedSwipeUp(): Boolean {
                return if (isSwipeEnabled && isOffsetDone) {
                    canInvoke(onSwipeUp)
                } else {
                    false
                }
            }

            /**
             * Returning true for the down event keeps the detector tracking the gesture. onTouch
             * passes this result back, and a false down would stop the rest of the gesture
             * reaching the listener.
             */
            override fun onDown(e: MotionEvent) = true
    }
}
