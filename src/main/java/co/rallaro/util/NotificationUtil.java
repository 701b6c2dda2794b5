/*
 * Posts a notification that, when tapped, opens the given intent with its parent activity stack
 * rebuilt. It uses the SDK's channel, whose id and name are both the SDK app id, along with the
 * SDK's default small icon and color and the alert's title and message.
 */
package co.rallaro.util;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import co.rallaro.sdk.ProxySDK;
import co.rallaro.sdk.api.ProxyAlert;
import co.rallaro.sdk.services.NotificationInfo;

public class NotificationUtil {

  public static void navigateNotification(Context context, Intent navigationIntent, ProxyAlert proxyAlert) {

    TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
    taskStackBuilder.addNextIntentWithParentStack(navigationIntent);
    // With request code 0 and FLAG_UPDATE_CURRENT, a later call with an equivalent intent updates
    // the earlier pending intent's extras instead of creating a new one.
    PendingIntent pendingIntent = taskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

    // The SDK's channel, made here when no SDK notification has made it yet.
    NotificationManagerCompat.from(context).createNotificationChannel(new NotificationChannelCompat.Builder(
        ProxySDK.getAppId(), NotificationManagerCompat.IMPORTANCE_DEFAULT).setName(ProxySDK.getAppId()).build());
    // The builder must use the channel id just created, or platforms that require channels will
    // not show the notification.
    NotificationCompat.Builder builder =
        new NotificationCompat.Builder(context, ProxySDK.getAppId());

    // Small icon and color
    NotificationInfo notificationInfo = ProxySDK.getDefaultNotificationInfo();
    builder.setSmallIcon(notificationInfo.getSmallIcon());
    // getColor supplies a color resource id, which is resolved here to an actual color value.
    builder.setColor(ContextCompat.getColor(context, notificationInfo.getColor()));

    // Appear as heads-up
    builder.setPriority(NotificationCompat.PRIORITY_MAX);

    // Title and text
    builder.setContentTitle(proxyAlert.alertTitle)
        .setContentText(proxyAlert.alertMessage);

    // Set the pendingIntent as content
    builder.setContentIntent(pendingIntent);

    // Build the notification with our builder itself
    Notification notification = builder.build();

    // Show it
    NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
    // The notification id is always 0, so each new notification replaces the one posted before it.
    notificationManager.notify(0, notification);
  }
}
