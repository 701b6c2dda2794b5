/*
 * Implements the datasource by delegating each call to ContextualEventDao, adding only the current
 * time from CurrentTimeProvider for age-based removal.
 */
package co.rallaro.core.contextual

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class ContextualEventLocalDatasourceImpl @Inject constructor(
        private val contextualEventDao: ContextualEventDao,
        private val currentTimeProvider: CurrentTimeProvider
) : ContextualEventLocalDatasource {

    /**
     * Obtained once at construction. Room's Flow re-emits the full list after the table changes.
     */
    override val contextualEventFlow: Flow<List<ContextualEventEntity>> =
        contextualEventDao.getAllContextualEventEntityFlow()

    override suspend fun addOrUpdateContextualEvent(event: ContextualEventEntity) {
        contextualEventDao.insertContextualEventEntity(event)
    }

    /**
     * Reads the clock at call time, so a fake CurrentTimeProvider can fix which rows count as
     * expired.
     */
    override suspend fun removeOlderEventsThan(lastingMillis: Long) {
        contextualEventDao.removeOldEvents(currentTimeProvider.getCurrentTimeMillis(), lastingMillis)
    }

    override suspend fun clearCache() {
        contextualEventDao.removeAllEvents()
    }

    override suspend fun removeContextualEventById(id: String) {
        contextualEventDao.removeContextualEventById(id)
    }

    override suspend fun getContextualEvents(): List<ContextualEventEntity> {
        return contextualEventDao.getAllContextualEventEntity()
    }
}
