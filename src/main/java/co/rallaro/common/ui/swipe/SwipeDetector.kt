/*
 * Classifies a vertical fling from two y coordinates and a vertical velocity. Both the distance
 * and the speed must exceed 100 in absolute value.
 */
package co.rallaro.common.ui.swipe

class SwipeDetector {

    companion object {
        private const val SWIPE_DISTANCE_THRESHOLD = 100
        private const val SWIPE_VELOCITY_THRESHOLD = 100
    }

    fun getVerticalSwipe(
        event1YCoordinate: Float,
        event2YCoordinate: Float,
        velocityY: Float
    ): SwipeDirection? {
        // distanceY is the second argument minus the first. With end y 450 passed first and start
        // y 600 second, it is 150, so the result is UP if |velocityY| > 100.
        val distanceY = event2YCoordinate - event1YCoordinate
        return when {
            isThresholdReached(distanceY, velocityY) && distanceY < 0 -> SwipeDirection.DOWN
            isThresholdReached(distanceY, velocityY) && distanceY > 0 -> SwipeDirection.UP
            else -> null
        }
    }

    private fun isThresholdReached(
        distanceY: Float,
        velocityY: Float
    ) = Math.abs(distanceY) > SWIPE_DISTANCE_THRESHOLD &&
        Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD
}
