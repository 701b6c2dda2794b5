/*
 * Fling direction from SwipeDetector; null there means no swipe.
 */
package co.rallaro.common.ui.swipe

enum class SwipeDirection {
    UP, DOWN
}
