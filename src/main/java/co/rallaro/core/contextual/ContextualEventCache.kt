/*
 * Room database holding the single contextual event table, with its enum type column stored
 * through ContextualEventEntityTypeConverter.
 */
package co.rallaro.core.contextual

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(entities = [ContextualEventEntity::class], version = 1, exportSchema = false)
@TypeConverters(ContextualEventEntityTypeConverter::class)
abstract class ContextualEventCache : RoomDatabase() {
    abstract fun getContextualEventDao(): ContextualEventDao

    companion object {
        /**
         * Table name shared by the entity and every DAO query.
         */
        const val CONTEXTUAL_EVENT_CACHE_TABLE_NAME = "ContextualEventCache"
    }
}
