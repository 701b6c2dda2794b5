/*
 * Formats dates and epoch milliseconds as ISO 8601-style timestamps, or as display dates with the
 * year that follow the locale.
 */
package co.rallaro.common.util

import android.text.format.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The quoted 'Z' is literal text, and no time zone is set on the formatter, so the fields are
 * written in the device's default zone.
 */
private const val ISO8601_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
private const val DISPLAY_FORMAT_WITH_YEAR = "MMM dd, yyyy"

fun Date.toISO8601String(): String = SimpleDateFormat(ISO8601_FORMAT, Locale.getDefault()).format(this)

fun Date.toDisplayFormatWithYear(locale: Locale = Locale.getDefault()): String =
  SimpleDateFormat(getPatternForLocale(locale), locale).format(this).format(this)

fun Long.toISO8601String(): String {
  return SimpleDateFormat(ISO8601_FORMAT, Locale.getDefault()).format(Date(this))
}

/**
 * The US locale uses the fixed pattern as is; other locales get Android's best pattern for the
 * same fields, which may reorder them.
 */
private fun getPatternForLocale(locale: Locale): String =
  if (locale == Locale.US) DISPLAY_FORMAT_WITH_YEAR else DateFormat.getBestDateTimePattern(locale, DISPLAY_FORMAT_WITH_YEAR)
