/*
 * Tests date parsing: the plain year-month-day form returns null for impossible dates and other
 * layouts, and the ISO 8601 UTC parse keeps the wall-clock fields whatever the default time zone
 * is. The default zone is saved when the instance is built and restored after each test, because
 * the second test changes it for the whole JVM.
 */
package co.rallaro.common.core

import java.util.Calendar
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DateParserImplTest {
    private val parser = DateParserImpl()
    private val savedZone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(savedZone)

    @Test
    fun dateFormatIsStrictAndReturnsNullOnBadInput() {
        val date = parser.parseDateFormat("2021-02-28")!!
        val cal = Calendar.getInstance().apply { time = date }
        assertEquals(2021, cal.get(Calendar.YEAR))
        assertEquals(Calendar.FEBRUARY, cal.get(Calendar.MONTH))
        assertEquals(28, cal.get(Calendar.DATE))
        // February 30 is refused rather than rolled over into March, so the parse is strict.
        assertNull(parser.parseDateFormat("2021-02-30"))
        assertNull(parser.parseDateFormat("28/02/2021"))
        // A date without a time part is not accepted by the ISO 8601 parse.
        assertNull(parser.parseISO8601("2021-02-28"))
    }

    @Test
    fun iso8601AsUtcKeepsTheWallClockFieldsInAnyZone() {
        // New York is behind UTC, so reading the string as local time would move the hour;
        // unchanged fields show it was read as UTC.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        val cal = parser.parseISO8601AsUtc("2021-03-04T10:20:30")!!
        assertEquals("UTC", cal.timeZone.id)
        assertEquals(4, cal.get(Calendar.DATE))
        assertEquals(10, cal.get(Calendar.HOUR_OF_DAY))
        assertEquals(20, cal.get(Calendar.MINUTE))
        assertEquals(30, cal.get(Calendar.SECOND))
        assertNull(parser.parseISO8601AsUtc("not a date"))
    }
}
