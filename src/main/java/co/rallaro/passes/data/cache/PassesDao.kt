/*
 * Room DAO that keeps passes as JSON strings tagged with a type column, plus two side tables:
 * minimized promotional passes and pending organization refresh flags. Every write of a Pass goes
 * through toPassEntity, so caching and deleting serialize the same way. updatePassListCache swaps
 * the whole cache, while updateSinglePassCache upserts one row. Deletion finds rows by exact
 * serialized text rather than by an id.
 */
package co.rallaro.passes.data.cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import co.rallaro.passes.core.Pass
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Dao
interface PassesDao {
    @Query("DELETE FROM PassesPendingRequestRefresh")
    suspend fun clearPendingRefreshOrgStatus()

    @Query("DELETE FROM PassesPromoMinimized")
    suspend fun clearMinimizePasses()

    /**
     * REPLACE means a row whose primary key clashes is overwritten instead of the insert failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun minimizePromoPass(pass: PassPromoMinimizeEntity)

    @Query("SELECT * FROM PassesPendingRequestRefresh")
    fun pendingOrgPassRefreshFlow(): Flow<List<PassPendingRequestRequestRefreshEntity>>

    @Query("SELECT * FROM PassesCache")
    fun getAllCachedPassesFlow(): Flow<List<PassEntity>>

    /**
     * Blocking, non-suspend variant; Room rejects it on the main thread unless the database allows
     * main-thread queries.
     */
    @Query("SELECT * FROM PassesCache")
    fun getAllCachedPasses(): List<PassEntity>

    @Query("SELECT * FROM PassesCache")
    suspend fun getAllCachedPassesList(): List<PassEntity>

    @Query("SELECT * FROM PassesPromoMinimized")
    fun getAllMinimizedPromoPasses(): Flow<List<PassPromoMinimizeEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun cachePass(pass: PassEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun createPendingRefreshOrgPassStatus(refreshRequired: PassPendingRequestRequestRefreshEntity)

    @Query("DELETE FROM PassesCache")
    suspend fun clearPassesCache()

    /**
     * Matches the whole serialized string, so a pass differing in any encoded field from the
     * cached copy deletes nothing.
     */
    @Query("DELETE FROM PassesCache WHERE serialised_content = :content")
    suspend fun deletePassByContent(content: String)

    /**
     * Re-encodes the pass exactly as caching does, so this only removes a row when the pass equals
     * what was stored.
     */
    suspend fun deletePassByContent(pass: Pass) {
        deletePassByContent(pass.toPassEntity().content)
    }

    /**
     * Replaces the whole cache: passes absent from the list are dropped, and an empty list leaves
     * the table empty. One transaction, so two refreshes at once can't both insert after both cleared.
     */
    @Transaction
    suspend fun updatePassListCache(passes: List<Pass>) {
        // Clearing first is what makes this a full replacement rather than a merge.
        clearPassesCache()
        passes.forEach { pass ->
            cachePass(pass.toPassEntity())
        }
    }

    /**
     * Upsert of one pass; other cached passes are left untouched.
     */
    suspend fun updateSinglePassCache(pass: Pass) {
        cachePass(pass.toPassEntity())
    }

    private fun Pass.toPassEntity(): PassEntity {
        // Each branch smart-casts this, so encodeToString uses that subtype's serializer and the
        // type column records which one to decode with; being an exhaustive when, a new Pass
        // subtype won't compile until it gets a branch.
        return when (this) {
            is Pass.Unknown -> PassEntity(
                type = PassEntityTypes.UNKNOWN,
                content = Json.encodeToString(this)
            )

            is Pass.Health -> PassEntity(
                type = PassEntityTypes.HEALTH,
                content = Json.encodeToString(this)
            )

            is Pass.Id -> PassEntity(
                type = PassEntityTypes.ID,
                content = Json.encodeToString(this)
            )

            is Pass.Organization -> PassEntity(
                type = PassEntityTypes.ORGANIZATION,
                content = Json.encodeToString(this)
            )

            is Pass.Promotional -> PassEntity(
                type = PassEntityTypes.PROMOTIONAL,
                content = Json.encodeToString(this)
            )
        }
    }
}
