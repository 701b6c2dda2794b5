/*
 * Internal contract for storing, observing, refreshing and clearing the whitelisted org id list.
 */
package co.rallaro.remoteconfig.core

import kotlinx.coroutines.flow.Flow

internal interface RemoteConfigRepository {
    suspend fun updateAutoReportingWhiteListOrgIds(list: List<String>)

    fun getAutoReportingWhiteListOrgIdsFlow(): Flow<List<String>>

    suspend fun refreshRemoteConfig(): Boolean

    suspend fun clear()
}
