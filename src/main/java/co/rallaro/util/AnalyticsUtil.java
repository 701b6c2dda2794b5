/*
 * Static helpers that gather values for analytics events. They report radio and network state, the
 * Bluetooth permission, battery, power saving and airplane mode, account and organisation ids, and
 * per-install and per-event identifiers kept in AppPreferences. Every helper that touches system
 * services or preferences goes through App.getContext(). Presence lists from the SDK are reduced
 * here to the strongest reader or a nearby flag, and ranges and reader types are mapped to short
 * labels. Missing data mostly turns into fixed fallbacks such as "", "no", "none", "unknown",
 * "UNKNOWN" or -1.
 */
package co.rallaro.util;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import co.rallaro.App;
import co.rallaro.accounts.UserAccount;
import co.rallaro.sdk.ProxySDK;
import co.rallaro.sdk.api.Card;
import co.rallaro.sdk.api.DeviceType;
import co.rallaro.sdk.api.Presence;
import co.rallaro.sdk.api.PresenceHealth;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.UUID;

import net.grandcentrix.tray.AppPreferences;

import timber.log.Timber;

public class AnalyticsUtil {

    /**
     * Number of readers getClosestReaders keeps after sorting.
     */
    private static final int MAX_CLOSEST_PRESENCE = 1;

    public static boolean getBtEnabled() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A device without Bluetooth hardware has no default adapter, and that case is reported as
        // disabled instead of failing.
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    public static boolean getBtAccepted() {
        // Checks only the BLUETOOTH permission for the application context; true when granted.
        return ContextCompat.checkSelfPermission(App.getContext(), Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED;
    }

    public static String getUserId() {
        // Returns "" both when there is no local account and when the stored account has no id, so
        // callers cannot tell those cases apart.
        if (AccountUtil.hasLocalProxyAccount(App.getContext())) {
            UserAccount account = AccountUtil.getUserAccount(App.getContext());

            if (account.id != null) {
                return account.id;
            }
        }

        return "";
    }

    public static String getDeviceId() {
        final AppPreferences prefs = new AppPreferences(App.getContext());
        // The id is created lazily. The first call finds "" under device_id, so setDeviceId
        // generates and stores a random UUID, and later calls return that same value.
        String deviceId = prefs.getString("device_id", "");
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = setDeviceId(); //it has to be updated
        }

        return deviceId;
    }

    /**
     * Each call makes and stores a fresh random UUID, so two calls give two different ids.
     * AnalyticsLogListener reads getCurrentEventId before calling this to chain events.
     */
    public static String setCurrentEventId() {
        final AppPreferences prefs = new AppPreferences(App.getContext());
        String eventId =  UUID.randomUUID().toString();
        prefs.put("current_event_id", eventId);
        return eventId;
    }

    public static String getCurrentEventId() {
        final AppPreferences prefs = new AppPreferences(App.getContext());
        // Returns "" until setCurrentEventId has run once.
        return prefs.getString("current_event_id", "");
    }

    private static String setDeviceId() {
        final AppPreferences prefs = new AppPreferences(App.getContext());
        String deviceId =  UUID.randomUUID().toString();
        prefs.put("device_id", deviceId);
        return deviceId;
    }

    public static String getUserOrgId() {
        if (AccountUtil.hasLocalProxyAccount(App.getContext())) {
            UserAccount account = AccountUtil.getUserAccount(App.getContext());
            // Only the first organisation in memberOfOrg is used; a null or empty list gives "".
            if (account.memberOfOrg != null && account.memberOfOrg.size() > 0) {
                Timber.d("getUserOrgId=%s", account.memberOfOrg.get(0).id);
                return account.memberOfOrg.get(0).id;
            }
        }

        return "";
    }

    public static String getInternetType() {
        final NetworkInfo activeNetwork = getActiveNetworkInfo();
        // Returns "no" when there is no active network or it is neither connected nor connecting.
        // It returns "wifi" or "data" for those two transport types and "unknown" for any other
        // type.
        if (activeNetwork == null) {
            return "no";
        }

        final boolean isConnected = activeNetwork.isConnectedOrConnecting();
        if (!isConnected) {
            return "no";
        }

        if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
            return "data";
        }

        return "unknown";
    }

    public static boolean getHasInternet() {
        final NetworkInfo activeNetwork = getActiveNetworkInfo();
        return (activeNetwork != null && activeNetwork.isConnectedOrConnecting());
    }

    /**
     * Unlike isWifiEnabled, this is true only when the active network is Wi-Fi and connected or
     * connecting. isWifiEnabled only reports whether the Wi-Fi radio is switched on.
     */
    public static boolean getHasWifi() {
        final NetworkInfo activeNetwork = getActiveNetworkInfo();
        return (activeNetwork != null &&
                activeNetwork.getType() == ConnectivityManager.TYPE_WIFI &&
                activeNetwork.isConnectedOrConnecting());
    }

    public static boolean isWifiEnabled() {
        WifiManager mainWifi = (WifiManager) App.getContext().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        // A missing WifiManager counts as disabled.
        return mainWifi != null ? mainWifi.isWifiEnabled() : false;
    }

    private static NetworkInfo getActiveNetworkInfo() {
        final ConnectivityManager cm =
                (ConnectivityManager) App.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // May be null when no network is active; each caller in this class tests for that.
        return cm.getActiveNetworkInfo();
    }

    public static List<Presence> getClosestReaders(List<Presence> presences) {
        Timber.d("getClosestReaders");

        // Sorting a copy leaves the caller's list untouched.
        List<Presence> nearestDevices = new ArrayList<Presence>();
        nearestDevices.addAll(presences);
        Timber.d("getClosestReaders nearestPresences:%d", nearestDevices.size());

        // Orders by rssi descending, so the strongest signal comes first: -70, -45, -60 sort to
        // -45, -60, -70. Collections.sort is stable, so readers with equal rssi keep their input
        // order.
        Collections.sort(nearestDevices, (presenceA, presenceB) -> {
            if (presenceA.rssi > presenceB.rssi) {
                return -1;
            } else if (presenceA.rssi < presenceB.rssi) {
                return 1;
            }

            return 0;
        });

        // With two or more readers, only the first MAX_CLOSEST_PRESENCE remain, as a subList view
        // of the sorted copy. An empty or one-element list is returned whole. E.g. the three
        // readers above reduce to the one at -45.
        if (nearestDevices.size() > 1) {
            nearestDevices = nearestDevices.subList(0, MAX_CLOSEST_PRESENCE);
        }

        return nearestDevices;
    }

    public static String getDistanceFromRange(EnumSet<Presence.Range> range) {
        // NEAR is tested before IMMEDIATE, so a set holding both is reported as "near"; an empty
        // set gives "none".
        if (range.contains(Presence.Range.NEAR)) {
            return "near";
        }

        if (range.contains(Presence.Range.IMMEDIATE)) {
            return "contact";
        }

        return "none";
    }

    public static String getReaderTypeFromHealth(PresenceHealth health) {
        // A null health, or any reader type other than the three listed, gives "unknown".
        if (health != null) {
            if (health.readerType == DeviceType.PROXY_NANO) {
                return "nano";
            } else if (health.readerType == DeviceType.PROXY_EDGE) {
                return "edge";
            } else if (health.readerType == DeviceType.PROXY_PRO) {
                return "pro";
            }
        }

        return "unknown";
    }

    public static Card getCard(String cardId) {
        return ProxySDK.getCard(cardId);
    }

    public static String getOrgId(String cardId) {
        final Card card = getCard(cardId);
        // Returns "UNKNOWN" when the SDK returns no card for the id.
        return card != null ? card.orgId : "UNKNOWN";
    }

    public static String getOrgIdFromPresence(Presence presence) {
        return getOrgId(presence.cardId);
    }

    public static int getBatteryLevel() {
        BatteryManager bm = (BatteryManager) App.getContext().getSystemService(Context.BATTERY_SERVICE);
        if (bm != null) {
            // BATTERY_PROPERTY_CAPACITY is the remaining charge as a percentage; -1 means the
            // battery service was unavailable.
            return bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        }

        return -1;
    }

    public static String getRoamingId() {
        return ProxySDK.getRoamingId();
    }

    public static void logBundle(final String id, final Bundle bundle) {
        // Builds one debug line such as "AnalyticEvent:login { a=1, b=true }", and an empty bundle
        // yields "AnalyticEvent:login {  }". Values are appended as objects, so any type prints
        // through String.valueOf.
        final StringBuilder sb = new StringBuilder();
        sb.append("AnalyticEvent:");
        sb.append(id);
        sb.append(" { ");
        boolean first = true;
        // first suppresses the ", " separator only before the first key.
        for (String key : bundle.keySet()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append(key);
            sb.append("=");
            sb.append(bundle.get(key));
            first = false;
        }
        sb.append(" }");
        Timber.d(sb.toString());
    }

    public static String getSdkVersion() {
        return "1.7.1-cn";
    }

    public static String getAppState() {
        // Reads the App.isForeground flag at call time.
        return App.isForeground ? "foreground" : "background";
    }

    public static boolean getAirplaneModeEnabled() {
        // Falls back to 0 when the setting is absent, which reads as airplane mode off.
        return Settings.System.getInt(App.getContext().getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    public static boolean hasNearbyDevice(List<Presence> readers) {
        boolean hasNearby = false;
        for (Presence presence : readers) {
            // A reader counts as nearby at rssi -55 or stronger, so -50 qualifies and -56 does
            // not. The loop stops at the first match, and an empty list gives false.
            if (presence.rssi >= -55) {
                hasNearby = true;
                break;
            }
        }
        return hasNearby;
    }

    public static boolean isLowPower() {
        final PowerManager pm = (PowerManager) App.getContext().getSystemService(Context.POWER_SERVICE);
        // True when the system battery saver mode is on.
        return pm.isPowerSaveMode();
    }
}
