/*
 * Thin wrappers over Timber: three message-only helpers and an error helper that takes a throwable
 * and format args. All four go through logMessage, which picks the Timber call by LogMessageType.
 */
package co.rallaro

import timber.log.Timber

/**
 * Global functions to add breadcrumbs, routed through Timber.
 */

fun logD(m: String) = logMessage(m, LogMessageType.DEBUG, arrayOf())

fun logI(m: String) = logMessage(m, LogMessageType.INFO, arrayOf())

fun logW(m: String) = logMessage(m, LogMessageType.WARNING, arrayOf())

fun logE(e: Throwable, m: String, vararg args: Any) =
    logMessage(
        m,
        LogMessageType.ERROR,
        arrayOf(*args),
        e
    )

private fun logMessage(
    m: String,
    type: LogMessageType,
    args: Array<Any>,
    e: Throwable? = null
) = when (type) {
    LogMessageType.DEBUG -> Timber.d(m)
    LogMessageType.INFO -> Timber.i(m)
    LogMessageType.WARNING -> Timber.w(m)
    // Only this branch passes e and args, so Timber treats m as a format string that args fill.
    LogMessageType.ERROR -> Timber.e(e, m, *args)
}
