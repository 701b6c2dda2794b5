/*
 * Turns a raw signal reading into one of three ranges once, at construction, for
 * SignalStrengthWidget to draw.
 */
package co.rallaro.uicomponents.presence

import co.rallaro.uicomponents.Widget

class SignalStrengthWidgetState(signalStrength: Float) : Widget.State {

    val signalRange = Range.fromRssi(signalStrength)

    enum class Range {
        FAR, NEAR, IMMEDIATE;

        companion object {
            private const val FAR_RANGE_MIN = -75
            private const val NEAR_RANGE_MIN = -49

            /**
             * Lower bounds are inclusive: -80 gives FAR, -75 and -60 give NEAR, and -49 or above
             * gives IMMEDIATE.
             */
            fun fromRssi(rssi: Float): Range {
                return if (rssi < FAR_RANGE_MIN) {
                    FAR
                } else if (rssi < NEAR_RANGE_MIN) {
                    NEAR
                } else {
                    IMMEDIATE
                }
            }
        }
    }
}
