/*
 * Declares a suspending source of remote configuration wrapped in NetworkResponse.
 */
package co.rallaro.pxfeatureflags.data.network

import co.rallaro.common.network.NetworkResponse

interface FeatureFlagConfigRemoteDatasource {
    suspend fun getFeatureFlagConfigFromRemote(): NetworkResponse<FeatureFlagConfigRemoteEntity>
}
