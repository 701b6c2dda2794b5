package co.rallaro.passes.data.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import co.rallaro.passes.core.PassPromoMinimize
import co.rallaro.passes.data.cache.PassesCache.Companion.PASSES_PROMO_MINIMIZE_TABLE_NAME

/**
 * Entity to remember if a Promotional pass is minimized.
 *
 * @property promoPassType the ID of the minimized pass
 * @property type true if minimized, false otherwise.
 */
@Entity(tableName = PASSES_PROMO_MINIMIZE_TABLE_NAME)
data class PassPromoMinimizeEntity(
    @PrimaryKey @ColumnInfo(name = "promo_pass_type") val promoPassType: String,
    @ColumnInfo(name = "minimized") val type: Boolean,
) {
    /**
     * promoPassType is the primary key, so each promo pass has one minimized flag; type holds that
     * flag, not a pass type.
     */
    fun toPassMinimize(): PassPromoMinimize {
        return PassPromoMinimize(promoPassType, type)
    }
}
