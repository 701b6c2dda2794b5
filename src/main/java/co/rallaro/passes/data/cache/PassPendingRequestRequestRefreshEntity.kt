/*
 * Keeps one pending-refresh flag per organisation id in Room. Because orgId is the primary key,
 * each organisation has at most one row.
 */
package co.rallaro.passes.data.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import co.rallaro.passes.core.PassPromoMinimize
import co.rallaro.passes.data.cache.PassesCache.Companion.PASSES_PENDING_REQUEST_REFRESH_TABLE_NAME

/**
 * Entity model for the Pending Refresh Request by a specific Pass
 */
@Entity(tableName = PASSES_PENDING_REQUEST_REFRESH_TABLE_NAME)
data class PassPendingRequestRequestRefreshEntity(
    @PrimaryKey @ColumnInfo(name = "pass_org_id") val orgId: String,
    val pendingRefresh: Boolean,
) {
    /**
     * Passes orgId as the first argument and pendingRefresh as the second.
     */
    fun toPassMinimize(): PassPromoMinimize {
        return PassPromoMinimize(orgId, pendingRefresh)
    }
}
