/*
 * Supplies the remote configuration without any I/O: each call yields version 1 with all three
 * flags restricted, which toFeatureFlagConfig maps to HEALTH, MOBILEID and P2P.
 */
package co.rallaro.pxfeatureflags.data.network

import co.rallaro.common.network.NetworkResponse
import javax.inject.Inject

// Returns a fixed mocked response instead of calling a remote API
class FeatureFlagConfigRemoteDatasourceImpl @Inject constructor() : FeatureFlagConfigRemoteDatasource {
    /**
     * Only the Success variant is ever returned, so callers get no error case from this class.
     */
    override suspend fun getFeatureFlagConfigFromRemote(): NetworkResponse<FeatureFlagConfigRemoteEntity> {
        return NetworkResponse.Success(
            FeatureFlagConfigRemoteEntity(
                version = 1,
                isHealthRestricted = true,
                isMobileIdRestricted = true,
                isP2PRestricted = true,
            )
        )
    }
}
