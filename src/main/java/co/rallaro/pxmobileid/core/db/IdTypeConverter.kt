/*
 * Lets Room store IdType as its enum name string; reading back an unknown name throws
 * IllegalArgumentException.
 */
package co.rallaro.pxmobileid.core.db

import androidx.room.TypeConverter

import co.rallaro.pxmobileid.data.IdType

class IdTypeConverter {
  @TypeConverter
  fun fromIdType(type: IdType): String = type.name

  @TypeConverter
  fun toIdType(type: String): IdType = IdType.valueOf(type)
}
