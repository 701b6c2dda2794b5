/*
 * Logs Wi-Fi on/off changes, reading the state from WifiManager rather than from the intent.
 * Transitional and unknown states are skipped. The first stable state a receiver instance sees is
 * recorded without being logged.
 */
package co.rallaro.util.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import timber.log.Timber;

public class WifiStateReceiver extends BroadcastReceiver {
    /**
     * This flag persists only across calls on the same instance. A receiver recreated for each
     * broadcast would start false every time and so never log.
     */
    boolean hasWifiState = false;

    @Override
    public void onReceive(final Context context, final Intent intent) {

        final WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (null == wifiManager) {
            return;
        }

        final boolean isWifiEnabled = wifiManager.isWifiEnabled();
        final int wifiState = wifiManager.getWifiState();

        // ignore intermediate and unknown states
        if (wifiState != WifiManager.WIFI_STATE_ENABLED && wifiState != WifiManager.WIFI_STATE_DISABLED) {
            return;
        }

        if (hasWifiState) {
            Timber.d("wifiToggled -- enabled:%s state:%d", isWifiEnabled, wifiState);
        } else {
            hasWifiState = true; // first stable state is only recorded, not logged
        }
    }
}
