/*
 * Declares four Date-to-String formatting operations, which UiComponentsEntryPoint exposes from
 * the singleton Hilt graph.
 */
package co.rallaro.uicomponents

import java.util.Date

interface DateFormatters {

    fun formatShortDate(date: Date): String

    fun formatVisitorCardDate(date: Date): String

    fun formatForDataSetWidget(date: Date): String

    fun formatForCheckIn(date: Date): String
}
