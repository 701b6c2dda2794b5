/*
 * Unrestricted vertical swipe listener: every fling that SwipeDetector classifies runs the
 * matching callback at once, and single taps run onSingleTap. Omitted callbacks default to the
 * shared empty lambda, which canInvoke reports as unhandled.
 */
package co.rallaro.common.ui.swipe

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent

class VerticalSwipeTouchListener(
    context: Context,
    private val onSwipeUp: () -> Unit = BaseVerticalSwipeTouchListener.empty,
    private val onSwipeDown: () -> Unit = BaseVerticalSwipeTouchListener.empty,
    private val onSingleTap: () -> Unit = BaseVerticalSwipeTouchListener.empty
) : BaseVerticalSwipeTouchListener() {

    override val gestureDetector: GestureDetector = GestureDetector(context, GestureListener())

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        private val swipeDetector = SwipeDetector()

        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            // A fling with no start event, or one below the thresholds, returns false.
            return when (swipeDetector.getVerticalSwipe(e2.y, e1?.y ?: return false, velocityY)) {
                SwipeDirection.UP -> canInvoke(onSwipeUp)
                SwipeDirection.DOWN -> canInvoke(onSwipeDown)
                null -> false
            }
        }

        override fun onSingleTapConfirmed(e: MotionEvent) = canInvoke(onSingleTap)

        // Consuming the down event keeps the rest of the gesture coming to the detector.
        override fun onDown(e: MotionEvent) = true
    }
}
