/*
 * Callbacks the app implements to receive the SDK's analytics: GATT errors and BLE timings,
 * geofence events and errors, presence and network results, push receipts, signal toggles, named
 * events and user properties. Durations arrive as milliseconds in longs.
 */
package co.rallaro.sdk.util;

import android.content.Context;
import android.os.Bundle;

/**
 * Receives the SDK's analytics events; the app forwards them to its analytics services.
 */
public interface MarketAwareAnalyticsLogListener {
    void setContext(Context context);

    void logGattError(String error, String event, String deviceId);

    void logBleConnectedToIdle(long durationMs);

    void logBleConnectedToWrite(long durationMs);

    void logUserUnlock(long durationMs);

    void logGeoFenceError(String error);

    void logEnterGeoFence(double latitude, double longitude, String deviceId);

    void logEnterGeoFenceWithoutBluetooth(double latitude, double longitude, String deviceId);

    /**
     * Unlike the enter calls, the device id comes first here.
     */
    void logAddGeoFence(String deviceId, double latitude, double longitude);

    void logAddGeoFenceError(String error);

    void logRemoveGeoFences(String deviceId);

    void logRemoveGeoFencesError(String error);

    void logNetPresenceResolve(long durationMs);

    void logNetworkError(String network, int code);

    void logPushNotificationReceived(String event);

    void logSignalEnabled(boolean enabled);

    void logEvent(String event);

    void logEvent(String event, Bundle bundle);

    void setUserParameter(String name, String value);

    /**
     * Takes no argument, so the implementation must look up the current user itself.
     */
    void updateUserId();
}
