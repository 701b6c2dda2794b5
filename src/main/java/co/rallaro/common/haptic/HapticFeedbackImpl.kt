/*
 * Plays the haptic cues through the system vibrator taken from the application context. Each call
 * looks the vibrator up again and does nothing if that service is not a Vibrator. On API 26 and
 * later it plays a VibrationEffect, and on older releases it falls back to the deprecated vibrate
 * overloads with the same timings.
 */
package co.rallaro.common.haptic

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

class HapticFeedbackImpl @Inject constructor(
    @ApplicationContext val context: Context
) : HapticFeedback {

    override fun success() {
        val v = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(SHORT_VIBRATION, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            v.vibrate(SHORT_VIBRATION)
        }
    }

    override fun error() {
        val v = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        // Timings in milliseconds, starting with the motor off: wait 0, buzz 75, pause 37 (75 *
        // 0.5 = 37.5, truncated by toLong), then buzz 75.
        val pattern = longArrayOf(0, SHORT_VIBRATION, (SHORT_VIBRATION * 0.5).toLong(), SHORT_VIBRATION)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createWaveform(pattern, NO_REPEAT))
        } else {
            @Suppress("DEPRECATION")
            v.vibrate(pattern, NO_REPEAT)
        }
    }

    companion object {
        /**
         * Passed as the repeat index, so the pattern plays once.
         */
        private const val NO_REPEAT = -1
        private const val SHORT_VIBRATION = 75L
    }
}
