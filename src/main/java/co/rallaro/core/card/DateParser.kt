/*
 * Parses timestamp strings into Date, returning null for null input or for text that does not
 * match.
 */
package co.rallaro.core.card

import timber.log.Timber
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateParser {
    companion object {
        fun parse(dateString: String?): Date? {
            dateString?.let {
                try {
                    // A new formatter is built on each call, and the pattern needs milliseconds
                    // and a zone offset such as Z or +02:00.
                    val dateFormat =
                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.getDefault())
                    return dateFormat.parse(it)
                } catch (error: ParseException) {
                    Timber.e(error)
                }
            }
            return null
        }
    }
}
