/*
 * Declares the Room database that holds the three pass tables and exposes them through one DAO.
 */
package co.rallaro.passes.data.cache

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

/**
 * Pass Cache Database
 */
@Database(
    entities = [
        PassEntity::class,
        PassPendingRequestRequestRefreshEntity::class,
        PassPromoMinimizeEntity::class
    ],
    version = 1,
    exportSchema = false)
/**
 * The converter stores enum names, so renaming a PassEntityTypes constant makes existing rows fail
 * to load.
 */
@TypeConverters(PassEntityTypesConverter::class)
abstract class PassesCache : RoomDatabase() {

    abstract fun getPassesDao(): PassesDao

    /**
     * The entity annotations read these table names, so changing one renames its table.
     */
    companion object {
        internal const val PASSES_CACHE_DATABASE_NAME = "PxPassesCache"
        internal const val PASSES_CACHE_TABLE_NAME = "PassesCache"
        internal const val PASSES_PROMO_MINIMIZE_TABLE_NAME = "PassesPromoMinimized"
        internal const val PASSES_PENDING_REQUEST_REFRESH_TABLE_NAME = "PassesPendingRequestRefresh"
    }
}
