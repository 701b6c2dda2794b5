/*
 * Refreshes the user, passes and presences from remote in sequence and reports true only if all
 * three succeed.
 */
package co.rallaro.core

import co.rallaro.core.user.UserRepository
import co.rallaro.passes.core.PassesRepository
import co.rallaro.sdk.api.User
import co.rallaro.sdkclient.ProxySDKClient
import co.rallaro.sdkclient.SdkResult
import javax.inject.Inject

class RefreshAppDataUseCase @Inject constructor(
    private val userRepository: UserRepository,
    private val passesRepository: PassesRepository,
    private val proxySDKClient: ProxySDKClient
) {
    suspend operator fun invoke(): Boolean {
        // All three refreshes always run, even when an earlier one fails, because the results are
        // combined only at the end.
        val userUpdated = updateProxyUserFromRemote() != null
        val passesUpdated = updatedPassesFromRemote()
        val presenceRefreshed = refreshPresence()

        return userUpdated && passesUpdated && presenceRefreshed
    }

    private suspend fun updateProxyUserFromRemote(): User? {
        return userRepository.updateProxyUserFromRemote()
    }

    private suspend fun updatedPassesFromRemote(): Boolean {
        return passesRepository.refreshAndCachePasses()
    }

    private suspend fun refreshPresence(): Boolean {
        // Any SdkResult other than Success counts as failure.
        return proxySDKClient.prefetchPresences() is SdkResult.Success
    }
}
