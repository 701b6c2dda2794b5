/*
 * Room queries over the contextual event table, read either as a live Flow or as a one-shot list.
 */
package co.rallaro.core.contextual

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface ContextualEventDao {
    @Query("SELECT * FROM ${ContextualEventCache.CONTEXTUAL_EVENT_CACHE_TABLE_NAME}")
    fun getAllContextualEventEntityFlow(): Flow<List<ContextualEventEntity>>

    /**
     * REPLACE makes an insert with an existing id overwrite that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertContextualEventEntity(contextualEventEntity: ContextualEventEntity)

    @Query("DELETE FROM ${ContextualEventCache.CONTEXTUAL_EVENT_CACHE_TABLE_NAME} WHERE id = :id")
    suspend fun removeContextualEventById(id: String)

    /**
     * Deletes rows aged at least lastingMillis. With currentTime 10000 and lastingMillis 6000, a
     * row stamped 4000 is removed (10000 - 4000 >= 6000), while one stamped 4001 stays.
     */
    @Query("DELETE FROM ${ContextualEventCache.CONTEXTUAL_EVENT_CACHE_TABLE_NAME} WHERE:currentTime - timestamp >= :lastingMillis ")
    suspend fun removeOldEvents(currentTime: Long, lastingMillis: Long)

    @Query("DELETE FROM ${ContextualEventCache.CONTEXTUAL_EVENT_CACHE_TABLE_NAME}")
    suspend fun removeAllEvents()

    @Query("SELECT * FROM ${ContextualEventCache.CONTEXTUAL_EVENT_CACHE_TABLE_NAME}")
    suspend fun getAllContextualEventEntity(): List<ContextualEventEntity>
}
