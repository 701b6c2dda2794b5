/*
 * Room database caching the config: one table holds its version row, the other its restricted
 * flags, each reached through its own DAO.
 */
package co.rallaro.pxfeatureflags.data.cache

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [FeatureFlagConfigEntity::class, FeatureFlagEntity::class],
    version = 1,
    exportSchema = false
)
abstract class FeatureFlagConfigCache : RoomDatabase() {

    abstract val featureFlagConfigDao: FeatureFlagConfigDao

    abstract val featureFlagDao: FeatureFlagDao

    companion object {
        /**
         * These table names are shared by the entity declarations and the DAO queries.
         */
        const val FEATURE_FLAG_DATABASE_NAME = "feature_flag_database"
        const val FEATURE_FLAG_CONFIG_TABLE = "feature_flag_config"
        const val FEATURE_FLAG_TABLE = "feature_flag"

    }

}
