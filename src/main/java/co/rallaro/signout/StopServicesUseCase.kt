/*
 * Stops the SDK client's ble services; sign-out calls it near its end.
 */
package co.rallaro.signout

import co.rallaro.sdkclient.ProxySDKClient
import javax.inject.Inject

class StopServicesUseCase @Inject constructor(
    private val proxySDKClient: ProxySDKClient,
) {

    operator fun invoke() {
        proxySDKClient.ble.stopServices()
    }
}
