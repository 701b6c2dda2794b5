/*
 * Room type converters that store CardType as its enum name, Date as epoch milliseconds and
 * CurrentDate as a Long, with nulls passing through unchanged for Date.
 */
package co.rallaro.core

import androidx.room.TypeConverter
import co.rallaro.core.card.CardType
import co.rallaro.core.device.CurrentDate

class ProxyDbConverters {
    companion object {
        @TypeConverter
        @JvmStatic
        // Takes a CardType enum and returns its String representation
        fun cardTypeToString(cardType : CardType): String {
            return cardType.name
        }

        @TypeConverter
        @JvmStatic
        // Takes a String and returns a CardType
        fun stringToCardType(s: String): CardType {
            // Throws IllegalArgumentException when the stored text matches no CardType name, so
            // renaming a constant breaks reads of old rows.
            return CardType.valueOf(s)
        }

        @TypeConverter
        @JvmStatic
        fun fromTimestamp(value: Long?): java.util.Date? {
            return value?.let { java.util.Date(it) }
        }

        @TypeConverter
        @JvmStatic
        fun dateToTimestamp(date: java.util.Date?): Long? {
            return date?.time
        }

        @TypeConverter
        @JvmStatic
        fun currentDateToLong(date: CurrentDate) : Long {
            // Overwrites the passed object's time with the current clock, so the stored value is
            // the write time rather than the original.
            date.time = java.util.Date().time
            return date.time
        }

        @TypeConverter
        @JvmStatic
        fun longToCurrentDate(date: Long) : CurrentDate {
            return CurrentDate(date)
        }
    }
}
