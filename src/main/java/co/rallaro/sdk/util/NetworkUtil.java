/*
 * Reports whether the active network is connected, treating a null ConnectivityManager or no
 * active network as offline.
 */
package co.rallaro.sdk.util;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtil {
    private NetworkUtil() {
    }

    /** Whether the active network is connected. */
    public static boolean isNetworkUp(ConnectivityManager connectivityManager) {
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
