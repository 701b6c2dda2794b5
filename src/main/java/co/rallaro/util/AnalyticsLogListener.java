/*
 * Turns app and SDK events into StatService events and sets the analytics user id. These events
 * cover GATT errors, BLE and unlock latencies, geofence changes, network errors, push receipts and
 * generic named events. Each log method builds a map of string attributes and sends it under a
 * fixed event name, usually labelled with the method's name, with a count of 1. Every StatService
 * call here passes the context stored by setContext, which is null until that method runs, so
 * setContext has to be called before any logging. logSignalEnabled is the one hook that only
 * writes to the local Timber log.
 */
package co.rallaro.util;

import android.content.Context;
import android.os.Bundle;

import co.rallaro.sdk.util.MarketAwareAnalyticsLogListener;

import com.baidu.mobstat.StatService;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class AnalyticsLogListener extends BaseAnalyticsLogListener implements
        MarketAwareAnalyticsLogListener {

    private Context mContext;

    @Override
    public void setContext(Context context) {
        // initMtj runs on every call and the stored context is replaced each time, so the most
        // recent context is the one later events use.
        MtjAnalytics.initMtj(context);
        this.mContext = context;
    }

    @Override
    public void logGattError(String error, String event, String deviceId) {
        // Three attributes keyed GATT_ERROR, GATT_EVENT and DEVICE go out under the GATT_ERROR
        // event.
        Map<String, String> params = new HashMap<>();
        params.put("GATT_ERROR", error);
        params.put("GATT_EVENT", event);
        params.put("DEVICE", deviceId);
        StatService.onEvent(mContext, "GATT_ERROR", "logGattError", 1, params);
    }

    @Override
    public void logBleConnectedToIdle(long durationMs) {
        // Durations are sent as decimal text, e.g. 1500 ms becomes LATENCY "1500". The
        // connected-to-write, unlock and presence-resolve events use the same LATENCY shape.
        Map wmap = new HashMap<>();
        wmap.put("LATENCY", durationMs + "");
        StatService.onEvent(mContext, "BLE_CONNECTED_TO_IDLE", "logBleConnectedToIdle", 1, wmap);
    }

    @Override
    public void logBleConnectedToWrite(long durationMs) {
        Map wmap = new HashMap<>();
        wmap.put("LATENCY", durationMs + "");
        StatService.onEvent(mContext, "BLE_CONNECTED_TO_WRITE", "logBleConnectedToWrite", 1, wmap);

    }

    @Override
    public void logUserUnlock(long durationMs) {
        Map wmap = new HashMap<>();
        wmap.put("LATENCY", durationMs + "");
        StatService.onEvent(mContext, "USER_UNLOCK", "logUserUnlock", 1, wmap);
    }

    @Override
    public void logGeoFenceError(String error) {
        Map<String, String> params = new HashMap<>();
        params.put("ERROR", error);
        StatService.onEvent(mContext, "ENTER_GEOFENCE_ERROR", "logGeoFenceError", 1, params);
    }

    @Override
    public void logEnterGeoFence(double latitude, double longitude, String deviceId) {
        Map wmap = new HashMap<>();
        // Coordinates use Java's double-to-text formatting, e.g. 52.5 becomes "52.5". deviceId +
        // "" turns a null id into the text "null" rather than a null value.
        wmap.put("GEOFENCE_LATITUDE", latitude + "");
        wmap.put("GEOFENCE_LONGITUDE", longitude + "");
        wmap.put("DEVICE_ID", deviceId + "");
        StatService.onEvent(mContext, "ENTER_GEOFENCE", "logEnterGeoFence", 1, wmap);

    }

    @Override
    public void logEnterGeoFenceWithoutBluetooth(double latitude, double longitude, String deviceId) {
        Map wmap = new HashMap<>();
        wmap.put("GEOFENCE_LATITUDE", latitude + "");
        wmap.put("GEOFENCE_LONGITUDE", longitude + "");
        wmap.put("DEVICE_ID", deviceId + "");
        // The label here is "logEnterGeoFenceWithoutBT", not the full method name.
        StatService.onEvent(mContext, "ENTER_GEOFENCE_WITHOUT_BT", "logEnterGeoFenceWithoutBT",
                1, wmap);

    }

    @Override
    public void logAddGeoFence(String deviceId, double latitude, double longitude) {
        Map wmap = new HashMap<>();
        // Unlike the enter-geofence methods, deviceId is stored as is, so a null id goes into the
        // map as null.
        wmap.put("DEVICE_ID", deviceId);
        wmap.put("GEOFENCE_LATITUDE", latitude + "");
        wmap.put("GEOFENCE_LONGITUDE", longitude + "");
        StatService.onEvent(mContext, "ADD_GEOFENCE", "logAddGeoFence", 1, wmap);

    }

    @Override
    public void logAddGeoFenceError(String error) {
        Map<String, String> params = new HashMap<>();
        params.put("ERROR", error);
        StatService.onEvent(mContext, "ADD_GEOFENCES_ERROR", "logAddGeoFenceError", 1, params);

    }

    @Override
    public void logRemoveGeoFences(String deviceId) {
        Map<String, String> params = new HashMap<>();
        params.put("DEVICE_ID", deviceId);
        StatService.onEvent(mContext, "REMOVE_GEOFENCES", "logRemoveGeoFences", 1, params);

    }

    @Override
    public void logRemoveGeoFencesError(String error) {
        Map<String, String> params = new HashMap<>();
        params.put("ERROR", error);
        StatService.onEvent(mContext, "REMOVE_GEOFENCES_ERROR", "logRemoveGeoFencesError", 1, params);

    }

    @Override
    public void logNetPresenceResolve(long durationMs) {
        Map wmap = new HashMap<>();
        wmap.put("LATENCY", durationMs + "");
        StatService.onEvent(mContext, "NET_PRESENCE_RESOLVE", "logNetPresenceResolve", 1, wmap);

    }

    @Override
    public void logNetworkError(String network, int code) {
        Map wmap = new HashMap<>();
        wmap.put("REQUEST", network);
        // The numeric code is stored as text under ERROR, next to the request name under REQUEST.
        wmap.put("ERROR", code + "");
        StatService.onEvent(mContext, "NET_ERROR", "logNetworkError", 1, wmap);

    }

    @Override
    public void logPushNotificationReceived(String event) {
        Map<String, String> params = new HashMap<>();
        params.put("TYPE", event);
        StatService.onEvent(mContext, "PUSH_NOTIFICATION_RECEIVED", "logPushNotificationReceived",
                1, params);
    }

    @Override
    public void logSignalEnabled(boolean enabled) {
        // Only a local log line; no StatService event is sent for this hook.
        Timber.i("Proxy Signal %s", enabled ? "ENABLED" : "DISABLED");
    }

    @Override
    public void logEvent(final String event) {
        Timber.d("logEvent: %s", event);
        // Uses the shorter onEvent overload: no attributes or count, and the label is fixed to
        // "logEvent".
        StatService.onEvent(mContext, event, "logEvent");
    }

    @Override
    public void logEvent(String event, Bundle bundle) {
        // Reading the current id before replacing it is what makes previous_event_id hold the id
        // of the last bundled event ("" for the first one). Swapping these two lines would put the
        // same new id in both keys. The caller's bundle is modified in place.
        bundle.putString("previous_event_id", AnalyticsUtil.getCurrentEventId());
        bundle.putString("current_event_id", AnalyticsUtil.setCurrentEventId());
        Map<String, String> params = new HashMap<>();
        // Every bundle value, whatever its type, becomes text through String.valueOf, so an int 3
        // becomes "3" and a null value becomes "null".
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            params.put(key, String.valueOf(value));
        }
        // The event name serves as both event id and label.
        StatService.onEvent(mContext, event, event, 1, params);
    }

    @Override
    public void setUserParameter(String name, String value) {
        // The user id becomes "name: value", e.g. "proxy_user_id: abc".
        StatService.setUserId(mContext, name + ": " + value);
    }

    @Override
    public void updateUserId() {
        // setUserParameter first sets the prefixed form, then this call sets the bare id, so the
        // plain id is what remains. That id is "" when there is no local account.
        setUserParameter("proxy_user_id", AnalyticsUtil.getUserId());
        StatService.setUserId(mContext, AnalyticsUtil.getUserId());
    }
}
