/*
 * Builds notifications on a channel named after the SDK's app id and handles the backend's push
 * payloads. On Android 8 and up the channel is created when it is missing. Each call parses the
 * payload afresh. An alert in it is shown through the SDK's event util; otherwise every top-level
 * field becomes data of an event dispatched through ProxySDK. Empty or unparseable payloads are
 * ignored.
 */
package co.rallaro.sdk.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.content.ContextCompat;

import co.rallaro.sdk.ProxySDK;
import co.rallaro.sdk.api.ProxyAlert;
import co.rallaro.sdk.api.ProxyEvent;
import co.rallaro.sdk.services.NotificationInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import timber.log.Timber;

/**
 * The SDK's notifications and the push messages of its backend. A push message's extra is a JSON
 * object: "userId" (whom it is for), "event" (such as "card:update") and the event's data, or an
 * "alert" ({"title", "message"}) to show.
 */
public final class NotificationUtil {
    private NotificationUtil() {
    }

    /** A notification of the SDK's channel with the app's icon and color. */
    public static Notification getServiceNotification(Context context, String title, String text,
                                                      boolean autoCancel, boolean ongoing) {
        return builder(context, title, text, autoCancel, ongoing).build();
    }

    static Notification.Builder builder(Context context, String title, String text, boolean autoCancel, boolean ongoing) {
        // The app id serves as both the channel id and the channel name the user sees.
        String channelId = ProxySDK.getAppId();
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Created only when absent, so later calls reuse the existing channel.
            if (manager != null && manager.getNotificationChannel(channelId) == null) {
                manager.createNotificationChannel(
                        new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT));
            }
            builder = new Notification.Builder(context, channelId);
        } else {
            // Before Android 8 there are no channels, so the builder takes no channel id.
            builder = new Notification.Builder(context);
        }
        NotificationInfo info = ProxySDK.getDefaultNotificationInfo();
        if (info != null) {
            builder.setSmallIcon(info.getSmallIcon());
            // getColor holds a color resource id; 0 means no color, so the builder keeps its
            // default.
            if (info.getColor() != 0) {
                builder.setColor(ContextCompat.getColor(context, info.getColor()));
            }
        }
        return builder.setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(autoCancel)
                .setOngoing(ongoing);
    }

    /** Whether the push message names the signed-in user. */
    public static boolean isNotificationForCurrentUser(String extra) {
        JSONObject message = parse(extra);
        String userId = ProxySDK.getComponent() != null ? ProxySDK.getComponent().userId() : null;
        // With a null fallback, optString gives null for a missing "userId", so such a message
        // never matches the user.
        return message != null && userId != null && userId.equals(message.optString("userId", null));
    }

    /** Shows the push message's alert, or hands its event to the SDK's event listener. */
    public static void processRemoteNotification(String extra) {
        JSONObject message = parse(extra);
        if (message == null) {
            return;
        }
        JSONObject alert = message.optJSONObject("alert");
        // An alert takes precedence: when it is present, the event fields are not dispatched.
        if (alert != null) {
            // optString gives an empty string for a missing title or message.
            ProxySDK.getComponent().proxyEventUtil().showAppNotificationForAlert(
                    new ProxyAlert(alert.optString("title"), alert.optString("message")));
            return;
        }
        String type = message.optString("event");
        Map<String, Object> data = new HashMap<>();
        // Copies every top-level field, "event" and "userId" included. For
        // {"userId":"u1","event":"card:update","id":5}, the type is "card:update" and the data
        // holds all three keys.
        for (Iterator<String> keys = message.keys(); keys.hasNext(); ) {
            String key = keys.next();
            data.put(key, message.opt(key));
        }
        ProxySDK.dispatchEvent(new ProxyEvent(type, data));
    }

    public static void logRemoteNotificationReceived() {
        if (ProxySDK.getComponent() != null) {
            // Skipped while the SDK has no component, so such a push is not counted.
            ProxySDK.getComponent().answersUtil().logPushNotificationReceived("received");
        }
    }

    private static JSONObject parse(String extra) {
        // Null or empty extras give no message without any log; malformed JSON is logged as a
        // warning.
        if (extra == null || extra.isEmpty()) {
            return null;
        }
        try {
            return new JSONObject(extra);
        } catch (JSONException e) {
            Timber.w(e, "Push message is not JSON");
            return null;
        }
    }
}
