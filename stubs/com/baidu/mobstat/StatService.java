// Stand-in for Baidu Mobile Statistics (com.baidu.mobstat): the analytics and crash calls the app makes go to the device log, not to Baidu.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

import java.util.Collections;
import java.util.Map;

public final class StatService {
    private static final String TAG = "StatService";

    private static boolean authorized;
    private static String userId;

    private StatService() {
    }

    /**
     * These settings calls (debug output, feed tracking, auto tracing, crash log sending, device
     * MAC, channel) have empty bodies in this stub and change nothing, while Baidu's SDK applies
     * each of them.
     */
    public static void setDebugOn(boolean on) {
    }

    public static void setFeedTrack(MtjConfig.FeedTrackStrategy strategy) {
    }

    /** Nothing is recorded until the user's consent is given. */
    public static synchronized void setAuthorizedState(Context context, boolean isAuthorized) {
        authorized = isAuthorized;
    }

    public static void setOn(Context context, int flags) {
    }

    public static void autoTrace(Context context, boolean trace, boolean fragments) {
    }

    public static void crashEnableSendLog(boolean enable) {
    }

    public static void enableDeviceMac(Context context, boolean enable) {
    }

    public static void setAppChannel(Context context, String channel, boolean save) {
    }

    public static void start(Context context) {
        record("session started");
    }

    public static void onEvent(Context context, String eventId, String label) {
        onEvent(context, eventId, label, 1, Collections.emptyMap());
    }

    @SuppressWarnings("rawtypes")
    public static void onEvent(Context context, String eventId, String label, int count, Map attributes) {
        record("event " + eventId + " (" + label + ") x" + count + " " + attributes);
    }

    public static synchronized void setUserId(Context context, String id) {
        userId = id;
    }

    public static void setUserProperty(Context context, Map<String, String> properties) {
        record("user properties " + properties);
    }

    public static void setGlobalExtraInfo(Context context, ExtraInfo info) {
        record("app info " + info);
    }

    public static void setCrashExtraInfo(String info) {
        record("crash extra " + info);
    }

    public static void recordException(Context context, Throwable t) {
        if (isAuthorized()) {
            Log.e(TAG, "exception of user " + userId, t);
        }
    }

    private static synchronized boolean isAuthorized() {
        return authorized;
    }

    private static void record(String what) {
        if (isAuthorized()) {
            Log.i(TAG, what + " [user " + userId + "]");
        }
    }
}
