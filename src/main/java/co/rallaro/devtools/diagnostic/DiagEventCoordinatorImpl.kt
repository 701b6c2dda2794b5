/*
 * Passes subscribe and stop straight to ProxySDKClient's diagnostic event calls, so subscribe
 * suspends for as long as diagEventSubscribe does.
 */
package co.rallaro.devtools.diagnostic

import co.rallaro.sdkclient.ProxySDKClient
import javax.inject.Inject

internal class DiagEventCoordinatorImpl @Inject constructor(
    private val proxySDKClient: ProxySDKClient
) : DiagEventCoordinator {

    override suspend fun subscribe(fixtureId: String) {
        proxySDKClient.diagEventSubscribe(fixtureId)
    }

    override fun stop() {
        proxySDKClient.diagEventStop()
    }
}
