package co.rallaro.sdk.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import co.rallaro.sdk.api.ProxyAlert;

/**
 * Shows the SDK's alerts as notifications that open the app.
 */
public class ProxyEventUtil {
    private final Context context;
    private int nextId = 1000;

    public ProxyEventUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public void showAppNotificationForAlert(ProxyAlert alert) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Notification.Builder builder = NotificationUtil.builder(context, alert.alertTitle, alert.alertMessage, true, false);
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(nextId++, builder.build());
        }
    }
}
