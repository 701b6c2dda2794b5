/*
 * Implements LogReporter on Android by checking whether the device's NFC adapter is on and writing
 * app and system details to Timber as separate info-level lines.
 */
package co.rallaro.util.reporting

import android.content.Context
import android.nfc.NfcAdapter
import android.os.Build
import timber.log.Timber

class LogReporterImp(private val context: Context) : LogReporter {

    /**
     * getDefaultAdapter returns null on devices without NFC, and the elvis fallback then gives
     * false.
     */
    override fun isNfcEnabled(): Boolean = NfcAdapter.getDefaultAdapter(context)?.isEnabled ?: false

    override fun logDeviceInfo() {
        // These four values are fixed literals, not read at runtime, so changing them means
        // editing these lines.
        Timber.i("AppInfo - Version: %s", "3.6.0")
        Timber.i("AppInfo - BuildType: %s", "release")
        Timber.i("AppInfo - Flavor: %s", "productionWorld")
        Timber.i("SDK - Version: %s", "1.9.2")
        Timber.i("SystemInfo - Board: %s", Build.BOARD)
        Timber.i("SystemInfo - Brand: %s", Build.BRAND)
        Timber.i("SystemInfo - Device: %s", Build.DEVICE)
        Timber.i("SystemInfo - Model: %s", Build.MODEL)
        Timber.i("SystemInfo - Product: %s", Build.PRODUCT)
        Timber.i("SystemInfo - Display: %s", Build.DISPLAY)
        Timber.i("SystemInfo - SDK: %s", Build.VERSION.SDK_INT.toString())
        // Because this reuses isNfcEnabled, a device with no adapter is also logged as Disabled.
        Timber.i("SystemInfo - NFC: %s", if (isNfcEnabled()) "Enabled" else "Disabled")
    }
}
