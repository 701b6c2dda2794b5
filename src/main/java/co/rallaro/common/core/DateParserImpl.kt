/*
 * Parses date strings with SimpleDateFormat and returns null instead of throwing when the text
 * does not match. parseISO8601AsUtc reuses parseISO8601, then copies the parsed local fields into
 * a UTC calendar, so the same wall-clock reading is treated as UTC.
 */
package co.rallaro.common.core

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

class DateParserImpl
@Inject
constructor() : DateParser {

    override fun parseISO8601(value: String): Date? {
        // A new formatter is built on each call; parse reads from the start, so text after the
        // seconds, such as fractions or Z, is ignored.
        val format = SimpleDateFormat(ISO_8601_DATE_TIME_FORMAT, Locale.getDefault())
        return try {
            format.parse(value)
        } catch (e: ParseException) {
            null
        }
    }

    override fun parseISO8601AsUtc(value: String): Calendar? {
        val nowCal = Calendar.getInstance()
        val beforeCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        return parseISO8601(value)?.let { valueDate ->
            nowCal.time = valueDate
            // For example, a parsed 10:15:30 local time becomes 10:15:30 UTC, whatever the device
            // zone.
            beforeCal.set(
                nowCal.get(Calendar.YEAR),
                nowCal.get(Calendar.MONTH),
                nowCal.get(Calendar.DATE),
                nowCal.get(Calendar.HOUR_OF_DAY),
                nowCal.get(Calendar.MINUTE),
                nowCal.get(Calendar.SECOND)
            )
            beforeCal
        }
    }

    override fun parseDateFormat(value: String): Date? {
        val format = SimpleDateFormat(DATE_FORMAT, Locale.getDefault())
        // Non-lenient, so an out-of-range field such as month 13 fails and gives null instead of
        // rolling over.
        format.isLenient = false
        return try {
            format.parse(value)
        } catch (e: ParseException) {
            null
        }
    }

    override fun getStandardDateFormat(): String {
        return DATE_FORMAT
    }

    companion object {
        private const val ISO_8601_DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
        private const val DATE_FORMAT = "yyyy-MM-dd"
    }
}
