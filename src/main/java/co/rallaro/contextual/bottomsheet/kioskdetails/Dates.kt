/*
 * Converts an epoch-millisecond timestamp into a Date and formats it with the check-in formatter.
 */
package co.rallaro.contextual.bottomsheet.kioskdetails

import co.rallaro.uicomponents.DateFormatters
import java.util.Date

internal fun formatCheckInDate(
    dateLong: Long,
    dateFormatters: DateFormatters
): String {
    val date = Date().apply {
        time = dateLong
    }
    return dateFormatters.formatForCheckIn(date)
}
