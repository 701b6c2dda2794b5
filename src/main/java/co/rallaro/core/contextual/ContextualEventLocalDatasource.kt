/*
 * Storage contract for cached contextual events: a live list flow, upsert, removal by age or by
 * id, a full clear, and a one-shot read.
 */
package co.rallaro.core.contextual

import kotlinx.coroutines.flow.Flow

interface ContextualEventLocalDatasource {
    val contextualEventFlow: Flow<List<ContextualEventEntity>>

    suspend fun addOrUpdateContextualEvent(event: ContextualEventEntity)

    suspend fun removeOlderEventsThan(lastingMillis: Long)

    suspend fun clearCache()

    suspend fun removeContextualEventById(id: String)

    suspend fun getContextualEvents(): List<ContextualEventEntity>
}
