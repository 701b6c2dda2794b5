package co.rallaro.sdk.tasks.advertiserguard

import android.content.Context
import co.rallaro.sdk.ProxySDK
import com.polidea.rxandroidble2.RxBleClient
import timber.log.Timber

/**
 * Restarts the advertiser when the signal is on and Bluetooth is ready, as the JobScheduler guard
 * (BleAdvertiserGuardService) does.
 */
internal class AdvertiserReStarterImpl : AdvertiserReStarter {
    override fun restart(appContext: Context) {
        val component = ProxySDK.getComponent() ?: return
        if (component.signalEnabledSetting().get() && component.rxBleClient().state == RxBleClient.State.READY) {
            Timber.i("Restarting the advertiser")
            ProxySDK.startBleAdvertiserService(appContext, false, true, null)
        }
    }
}
