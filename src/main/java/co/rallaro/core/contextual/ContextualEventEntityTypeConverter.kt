/*
 * Room converter storing ContextualEventEntityType as its ordinal integer.
 */
package co.rallaro.core.contextual

import androidx.room.TypeConverter

class ContextualEventEntityTypeConverter {

    /**
     * An integer outside 0..6 throws an index exception.
     */
    @TypeConverter
    fun toType(value: Int) = enumValues<ContextualEventEntityType>()[value]

    @TypeConverter
    fun fromType(type: ContextualEventEntityType): Int = type.ordinal
}
