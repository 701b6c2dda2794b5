package co.rallaro.pxmobileid.core.db

import androidx.room.TypeConverter

import co.rallaro.pxmobileid.data.IdType

class IdTypeConverter {
  @TypeConverter
  fun fromPriority(type: IdType): String = type.name

  /**
   * valueOf throws for any stored name that no IdType constant matches, so renaming a constant
   * breaks existing rows.
   */
  @TypeConverter
  fun toPriority(type: String): IdType = IdType.valueOf(type)
}
