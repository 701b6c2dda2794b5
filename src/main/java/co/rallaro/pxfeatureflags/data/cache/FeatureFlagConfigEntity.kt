/*
 * Row storing only a config's id and version; the restricted flags live in their own table.
 */
package co.rallaro.pxfeatureflags.data.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import co.rallaro.pxfeatureflags.core.FeatureFlag
import co.rallaro.pxfeatureflags.core.FeatureFlagConfig

@Entity(tableName = FeatureFlagConfigCache.FEATURE_FLAG_CONFIG_TABLE)
data class FeatureFlagConfigEntity(
    @PrimaryKey val id: Int,
    @ColumnInfo(name = "version") val version: Int
) {
    /**
     * The caller must pass the flags read from the flag table, because this row does not hold
     * them.
     */
    fun toFeatureFlagConfig(currentFlags: List<FeatureFlag>): FeatureFlagConfig = FeatureFlagConfig(
        version = version,
        restrictedFeatureFlags = currentFlags
    )
}
