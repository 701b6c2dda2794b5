/*
 * Declares one operation that runs a prefetch using an application context.
 */
package co.rallaro.sdk.tasks.presence

import android.content.Context

internal interface PresencePrefetcher {
    /** Handles prefetch logic. */
    fun prefetch(appContext: Context)
}
