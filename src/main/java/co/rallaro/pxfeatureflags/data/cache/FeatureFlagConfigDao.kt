/*
 * Saves, clears and reads the config row, either once or as a Flow that emits again when the table
 * changes.
 */
package co.rallaro.pxfeatureflags.data.cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface FeatureFlagConfigDao {

    /**
     * REPLACE overwrites any row with the same id, so repeated saves keep a single row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFeatureFlagConfigEntity(config: FeatureFlagConfigEntity)

    @Query("DELETE FROM ${FeatureFlagConfigCache.FEATURE_FLAG_CONFIG_TABLE}")
    suspend fun removeFeatureFlagConfig()

    /**
     * Returns null when the table is empty.
     */
    @Query(value = "SELECT * FROM ${FeatureFlagConfigCache.FEATURE_FLAG_CONFIG_TABLE}")
    suspend fun getFeatureFlagConfigEntity(): FeatureFlagConfigEntity?

    @Query("SELECT * FROM ${FeatureFlagConfigCache.FEATURE_FLAG_CONFIG_TABLE}")
    fun getFeatureFlagConfigEntityFlow(): Flow<FeatureFlagConfigEntity?>
}
