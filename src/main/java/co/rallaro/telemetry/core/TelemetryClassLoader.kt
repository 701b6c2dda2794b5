package co.rallaro.telemetry.core

import android.content.Context

/**
 * Loads collector classes by name; [context] is what a collector with a Context constructor gets.
 */
interface TelemetryClassLoader {
    val context: Context

    fun loadClass(className: String): Class<*>
}
