/*
 * Answers both checks from Android system services: Bluetooth from the default adapter, and the
 * network from the capabilities of the active network.
 */
package co.rallaro.core

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import javax.inject.Inject

class CommStateProviderImpl @Inject constructor(private val context: Context): CommStateProvider {
    override fun isBluetoothEnabled(): Boolean {
        // A device with no Bluetooth hardware has no default adapter and reports false.
        val defaultAdapter = BluetoothAdapter.getDefaultAdapter() ?: return false

        return defaultAdapter.isEnabled
    }

    override fun isNetworkActive(): Boolean {
        val manager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val networkCapabilities = manager.getNetworkCapabilities(manager.activeNetwork)

        // Only cellular or Wi-Fi transport counts. No active network gives null capabilities and
        // false, and an Ethernet-only network also reads false.
        return networkCapabilities != null &&
                (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
    }
}
