/*
 * Turns SDK advertiser callbacks into a Flow. Collecting eventsFlow starts the advertiser service
 * with a listener that writes each event into a state flow, and ending collection unbinds the
 * service. Since the backing flow is a StateFlow, only the latest event is kept, and an event
 * equal to the current one (the same object, or an equal status) is not emitted again.
 */
package co.rallaro.sdkclient.ble.advertiser

import android.content.Context
import co.rallaro.sdk.ProxySDK
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import timber.log.Timber

class BleAdvertiserImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : BleAdvertiser {

    override val isRunning: Boolean
        get() = ProxySDK.isBleAdvertiserRunning(context)

    /**
     * Starts at null so nothing is emitted before the first callback, and filterNotNull drops that
     * initial value.
     */
    private val bleAdvertiserEvents: MutableStateFlow<AdvertiserEvent?> by lazy {
        MutableStateFlow(null)
    }

    override val eventsFlow: Flow<AdvertiserEvent> by lazy {
        bleAdvertiserEvents.filterNotNull()
            .onStart {
                bindListenerToAdvertiserService()
            }
            .onCompletion {
                unbindAdvertiserService()
            }
            .catch { e ->
                Timber.e(e, "Error captured in the ble advertiser.")
            }
    }

    internal fun bindListenerToAdvertiserService() {
        // Unbinds any earlier binding before starting, so a restart replaces the listener.
        unbindAdvertiserService()
        // Advertise without truncating the DSP address
        ProxySDK.startBleAdvertiserService(
            context,
            true,
            false,
            BleAdvertiserListener { event ->
                bleAdvertiserEvents.value = event
            }
        )
    }

    internal fun unbindAdvertiserService() {
        ProxySDK.unbindBleAdvertiserService(context)
    }
}
