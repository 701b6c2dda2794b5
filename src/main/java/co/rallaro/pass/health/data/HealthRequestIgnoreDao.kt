/*
 * Room queries on the healthRequestIgnore table, which holds one row per orgId.
 */
package co.rallaro.pass.health.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import co.rallaro.pass.health.data.entities.HealthRequestPendingIgnoreEntity

@Dao
interface HealthRequestIgnoreDao {
    /**
     * Room's default conflict strategy aborts, so ignoring an orgId that is already stored throws.
     */
    @Insert
    suspend fun ignoreOrg(ignore: HealthRequestPendingIgnoreEntity)

    /**
     * Returns the number of rows deleted, which is zero when nothing was ignored.
     */
    @Query("DELETE FROM healthRequestIgnore")
    suspend fun removeAllPendingRequestIgnore(): Int

    @Query("DELETE FROM healthRequestIgnore WHERE orgId = :id")
    suspend fun removeIgnoredOrg(id: String): Int

    /**
     * Returns null when the orgId has no row.
     */
    @Query("SELECT * FROM healthRequestIgnore WHERE orgId = :id")
    suspend fun getCurrentHealthPassStatus(id: String): HealthRequestPendingIgnoreEntity?
}
