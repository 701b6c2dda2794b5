package co.rallaro.passes.data.cache

import androidx.room.TypeConverter

/**
 * Converter Class to translate PassType to String representation
 * and String representation to PassType for room database
 */
object PassEntityTypesConverter {
    /**
     * Rows store the constant name, so renaming a constant makes enumValueOf below throw for
     * existing rows.
     */
    @TypeConverter
    @JvmStatic
    internal fun passTypeToString(passType: PassEntityTypes): String {
        return passType.name
    }

    @TypeConverter
    @JvmStatic
    internal fun stringPassEntityType(s: String): PassEntityTypes {
        return enumValueOf(s)
    }
}
