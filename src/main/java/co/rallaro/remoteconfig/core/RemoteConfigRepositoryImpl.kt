/*
 * Keeps the whitelisted org id list in a local DAO and refreshes it from the network data source.
 * On a successful fetch, the autoReporting ids are wrapped as entities and passed to
 * dao.cleanAndAdd, so anyone collecting the DAO-backed id flow sees the result. On a failed fetch,
 * the error is logged and the DAO is not touched.
 */
package co.rallaro.remoteconfig.core

import co.rallaro.common.network.NetworkResponse
import co.rallaro.remoteconfig.data.db.AutoReportingWhiteListOrgIdDao
import co.rallaro.remoteconfig.data.db.AutoReportingWhiteListOrgIdEntity
import co.rallaro.remoteconfig.data.network.RemoteConfigNetworkDataSource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

internal class RemoteConfigRepositoryImpl
@Inject
constructor(
    private val dao: AutoReportingWhiteListOrgIdDao,
    private val remoteConfigNetworkDataSource: RemoteConfigNetworkDataSource
) : RemoteConfigRepository {
    override suspend fun updateAutoReportingWhiteListOrgIds(list: List<String>) {
        val entities = list.map { it.toAutoReportingWhiteListOrgEntity() }
        dao.cleanAndAdd(entities)
    }

    // Each emitted entity list is mapped to its id strings, in the order the DAO emits them.
    override fun getAutoReportingWhiteListOrgIdsFlow(): Flow<List<String>> = dao.getList()
        .map { entities -> entities.map { it.id } }

    // Returns true only after the fetched list has been written. On Error it logs and returns
    // false, and nothing is written.
    override suspend fun refreshRemoteConfig(): Boolean = when (val response = remoteConfigNetworkDataSource()) {
        is NetworkResponse.Success -> {
            updateAutoReportingWhiteListOrgIds(response.data.autoReporting)

            true
        }

        is NetworkResponse.Error -> {
            Timber.e(response.exception, "error fetching remote config")
            false
        }
    }

    override suspend fun clear() {
        dao.deleteAll()
    }

    private fun String.toAutoReportingWhiteListOrgEntity(): AutoReportingWhiteListOrgIdEntity = AutoReportingWhiteListOrgIdEntity(this)
}
