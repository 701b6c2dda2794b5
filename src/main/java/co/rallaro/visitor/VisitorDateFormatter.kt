/*
 * Turns a Date into display text with a time, weekday, month and day, using a fixed pattern for
 * Locale.US and a locale-adapted pattern for other locales.
 */
package co.rallaro.visitor

import android.text.format.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class VisitorDateFormatter {
    companion object {
        fun formatDate(date: Date, locale: Locale = Locale.getDefault()): String {
            val dateFormat = SimpleDateFormat(getPatternForLocale(locale), locale)
            return String.format(dateFormat.format(date), date)
        }

        private fun getPatternForLocale(locale: Locale): String {
            // This is a 12-hour time, an AM/PM marker, the literal "on", a short weekday, a short
            // month and a two-digit day, as in "03:05PM on Tue, Mar 05".
            val defaultPattern = "hh:mma 'on' E, MMM dd"
            return if (locale == Locale.US) {
                defaultPattern
            } else {
                // Other locales get a pattern adapted from the default one.
                DateFormat.getBestDateTimePattern(locale, defaultPattern)
            }
        }
    }
}
