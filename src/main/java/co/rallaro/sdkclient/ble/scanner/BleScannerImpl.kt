/*
 * Turns scanner-service callbacks into a flow of BleScan events. A listener writes each callback
 * into one shared StateFlow, and scansFlow hides that flow's initial null. Each collector's start
 * rebinds the service through ProxySDK, and its end unbinds it.
 */
package co.rallaro.sdkclient.ble.scanner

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

class BleScannerImpl @Inject constructor(
    @ApplicationContext private val context: Context,
) : BleScanner {
    /**
     * As a StateFlow it keeps only the latest event, so a slow collector skips intermediate ones,
     * and an event equal to the current value is not emitted again.
     */
    private val _bleScan by lazy { MutableStateFlow<BleScan?>(null) }

    // Binds the scanner service while collected and unbinds it when collection ends.
    override val scansFlow: Flow<BleScan> by lazy {
        _bleScan
            .filterNotNull()
            .onStart { bindListenerToScannerService() }
            .onCompletion { unbindScannerService() }
            .catch { Timber.e(it, "Error captured in the ble scanner.") }
    }

    override val isRunning: Boolean
        get() = ProxySDK.isBleScannerRunning(context)

    private fun bindListenerToScannerService() {
        // Releases any earlier binding before a new listener is registered.
        unbindScannerService()
        ProxySDK.startBleScannerService(
            context,
            true,
            false,
            BleScannerListener { bleScan ->
                when (bleScan) {
                    is BleScan.ScannerStatus -> {
                        _bleScan.value = bleScan
                    }

                    else -> {
                        _bleScan.value = bleScan
                    }
                }
            },
        )
    }

    private fun unbindScannerService() {
        ProxySDK.unbindBleScannerService(context)
    }
}
