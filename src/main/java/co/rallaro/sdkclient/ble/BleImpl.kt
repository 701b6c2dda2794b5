/*
 * Implements Ble by holding the injected advertiser and scanner and passing the service check and
 * shutdown to ProxySDK with the application context, which the Hilt qualifier supplies.
 */
package co.rallaro.sdkclient.ble

import android.content.Context
import co.rallaro.sdk.ProxySDK
import co.rallaro.sdkclient.ble.advertiser.BleAdvertiser
import co.rallaro.sdkclient.ble.scanner.BleScanner
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class BleImpl @Inject constructor(
    @ApplicationContext val context: Context,
    override val advertiser: BleAdvertiser,
    override val scanner: BleScanner
) : Ble {

    override fun areServicesRunning(): Boolean {
        return ProxySDK.areBleServicesRunning(context)
    }

    override fun stopServices() {
        ProxySDK.stopBleServices(context)
    }
}
