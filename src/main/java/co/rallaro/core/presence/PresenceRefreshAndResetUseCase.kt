/*
 * Refreshes the SDK client's fixture cache, closes its ignored sessions, then clears stored
 * contextual events, running the three calls in that order on each invoke.
 */
package co.rallaro.core.presence

import co.rallaro.core.contextual.ContextualRepository
import co.rallaro.sdkclient.ProxySDKClient

import javax.inject.Inject

class PresenceRefreshAndResetUseCase @Inject constructor(
    val proxySDKClient: ProxySDKClient,
    val contextualRepository: ContextualRepository,
) {
    suspend operator fun invoke() {
        proxySDKClient.refreshAllFixtureCache()
        proxySDKClient.closeAllIgnoredSessions()
        contextualRepository.clearContextualEvents()
    }
}
