/*
 * Contract for the two haptic cues the app plays: success and error.
 */
package co.rallaro.common.haptic

interface HapticFeedback {
    fun success()
    fun error()
}
