/*
 * Formats a Date or epoch-millisecond Long with the same ISO 8601-style pattern, building a new
 * SimpleDateFormat with the default locale on each call.
 */
package co.rallaro.core.extensions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private const val ISO8601Format = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

fun Date.toISO8601String(): String {
    return SimpleDateFormat(ISO8601Format, Locale.getDefault()).format(this)
}

fun Long.toISO8601String(): String {
    val date = Date()
    date.time = this
    return SimpleDateFormat(ISO8601Format, Locale.getDefault()).format(date)
}
