/*
 * Row holding one restricted flag by its enum ordinal.
 */
package co.rallaro.pxfeatureflags.data.cache

import androidx.room.Entity
import androidx.room.PrimaryKey
import co.rallaro.pxfeatureflags.core.FeatureFlag

@Entity(tableName = FeatureFlagConfigCache.FEATURE_FLAG_TABLE)
data class FeatureFlagEntity(
    @PrimaryKey val id: Int
) {
    /**
     * Looks up the flag by index, so id 2 gives P2P; reordering the enum changes what stored ids
     * mean.
     */
    fun toFeatureFlag(): FeatureFlag = FeatureFlag.values()[id]
}
