/*
 * Provides UI formatting and image-loading helpers: a singleton DateFormatters built as an
 * anonymous object over the application context, and an unscoped AvatarLoader that forwards to the
 * SDK client. The date formatters share one path. Short dates use a locale-adjusted weekday, month
 * and day pattern, and the data set widget reuses it. Check-in times fall back to that pattern
 * when the date is neither today nor yesterday.
 */
package co.rallaro.di

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.format.DateFormat
import android.widget.ImageView

import co.rallaro.R
import co.rallaro.sdkclient.ProxySDKClient
import co.rallaro.uicomponents.AvatarLoader
import co.rallaro.uicomponents.DateFormatters
import co.rallaro.visitor.VisitorDateFormatter

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import javax.inject.Singleton

@Module
class UiComponentsModule {
    @Provides
    @Singleton
    fun provideDateFormatters(@ApplicationContext context: Context): DateFormatters {
        return object : DateFormatters {
            override fun formatVisitorCardDate(date: Date): String {
                return VisitorDateFormatter.formatDate(date)
            }

            override fun formatShortDate(date: Date): String {
                // The pattern is looked up on every call from the current default locale, so a
                // locale change takes effect without rebuilding the singleton.
                val formatPattern: String = getPatternForLocale(Locale.getDefault(), false)
                val formattedDate = SimpleDateFormat(formatPattern).format(date)
                return String.format(
                    formattedDate,
                    date
                )
            }

            override fun formatForDataSetWidget(date: Date): String {
                return formatShortDate(date)
            }

            override fun formatForCheckIn(date: Date): String {
                val dateCalendar: Calendar = Calendar.getInstance().apply {
                    time = date
                }
                val todayCalendar: Calendar = Calendar.getInstance()
                // Subtracting one day through Calendar handles year boundaries: on the first day
                // of a year the yesterday calendar carries the previous year and its last day of
                // year, so the year-and-day check below still matches.
                val yesterdayCalendar: Calendar = Calendar.getInstance().apply {
                    add(Calendar.DATE, -1)
                }

                // hh:mma gives a twelve-hour time followed directly by the AM/PM marker, and the
                // result is passed into the today or yesterday string resource.
                val timeFormat = SimpleDateFormat("hh:mma", Locale.getDefault())

                return when {
                    // today
                    dateCalendar[Calendar.YEAR] == todayCalendar[Calendar.YEAR] &&
                            dateCalendar[Calendar.DAY_OF_YEAR] == todayCalendar[Calendar.DAY_OF_YEAR] -> context.getString(
                        R.string.today,
                        timeFormat.format(date)
                    )
                    // yesterday
                    dateCalendar[Calendar.YEAR] == yesterdayCalendar[Calendar.YEAR] &&
                            dateCalendar[Calendar.DAY_OF_YEAR] == yesterdayCalendar[Calendar.DAY_OF_YEAR] -> context.getString(
                        R.string.yesterday,
                        timeFormat.format(date)
                    )
                    // default day
                    else -> formatForDataSetWidget(date)
                }
            }
        }
    }

    /**
     * Only Locale.US keeps the skeleton exactly as written. Other locales get Android's best
     * pattern for the same fields, which may reorder them or change punctuation. The includeTime
     * branch adds the time of day, though the only call here passes false.
     */
    private fun getPatternForLocale(locale: Locale, includeTime: Boolean): String {
        val formatString: StringBuilder = StringBuilder()
        formatString.append("E, MMM dd")
        if (includeTime) {
            formatString.append(" 'at' hh:mma")
        }
        return if (locale == Locale.US) {
            formatString.toString()
        } else {
            DateFormat.getBestDateTimePattern(locale, formatString.toString())
        }
    }

    @Provides
    fun provideAvatarLoader(sdkClient: ProxySDKClient): AvatarLoader = object : AvatarLoader {
        override fun loadUserAvatar(into: ImageView, errorDrawable: Drawable?) =
            sdkClient.loadUserAvatar(into, errorDrawable)
    }
}
