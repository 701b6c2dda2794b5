package co.rallaro.core.device

/**
 * Represents the current date of the device.
 *
 * @property time The current time.
 */
data class CurrentDate(var time: Long)
