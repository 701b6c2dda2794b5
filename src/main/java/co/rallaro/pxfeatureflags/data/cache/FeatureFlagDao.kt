/*
 * Manages the restricted-flag table; clearAndInsertFeatureFlags swaps the whole set in one
 * transaction, so a failure leaves the old set.
 */
package co.rallaro.pxfeatureflags.data.cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface FeatureFlagDao {

    /**
     * IGNORE skips a flag whose id already exists, so a duplicate in the list is stored once.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertFeatureFlags(featureFlags: List<FeatureFlagEntity>)

    @Query("DELETE FROM ${FeatureFlagConfigCache.FEATURE_FLAG_TABLE}")
    suspend fun removeAllFeatureFlags()

    @Query("SELECT * FROM ${FeatureFlagConfigCache.FEATURE_FLAG_TABLE}")
    suspend fun getCurrentFeatureFlagsEntity(): List<FeatureFlagEntity>

    @Transaction
    suspend fun clearAndInsertFeatureFlags(featureFlags: List<FeatureFlagEntity>) {
        removeAllFeatureFlags()
        insertFeatureFlags(featureFlags)
    }
}
