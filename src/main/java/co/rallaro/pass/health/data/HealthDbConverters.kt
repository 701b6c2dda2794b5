/*
 * Stores Uri columns as text. A null Uri becomes the text "null", and fromString turns that text
 * back into null.
 */
package co.rallaro.pass.health.data

import android.net.Uri

import androidx.room.TypeConverter

class HealthDbConverters {
    @TypeConverter
    fun toString(value: Uri?): String = value.toString()

    @TypeConverter
    fun fromString(value: String?): Uri? = value?.takeIf { it != "null" }?.let { Uri.parse(it) }
}
