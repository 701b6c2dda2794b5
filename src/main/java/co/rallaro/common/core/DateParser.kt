/*
 * Declares parsing of ISO 8601 and plain date strings into nullable Date or Calendar values.
 */
package co.rallaro.common.core

import java.util.Calendar
import java.util.Date

interface DateParser {
    fun parseISO8601(value: String): Date?

    fun parseISO8601AsUtc(value: String): Calendar?

    fun parseDateFormat(value: String): Date?

    fun getStandardDateFormat(): String
}
