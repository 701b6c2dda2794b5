/*
 * Handles custom push messages delivered through JPush. Each message is logged, and logged again
 * at info level outside production, before the JPush base receiver gets it. Only after that, and
 * only once the SDK component exists, are the message extras checked and processed as a
 * notification for the current user and the receipt recorded.
 */
package co.rallaro.sdk.services;

import android.content.Context;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import co.rallaro.sdk.ProxySDK;
import co.rallaro.sdk.util.NotificationUtil;

import timber.log.Timber;

public class PushReceiver extends JPushMessageReceiver {
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Timber.d("onMessageReceived: %s ", customMessage.toString());
        if (!ProxySDK.isProduction()) {
            this.logMessageData(customMessage);
        }

        super.onMessage(context, customMessage);

        // Before the SDK component exists the notification steps are skipped, but the message has
        // still been logged and passed to the base class.
        if (ProxySDK.getComponent() != null) {

            if (NotificationUtil.isNotificationForCurrentUser(customMessage.extra)) {
                NotificationUtil.processRemoteNotification(customMessage.extra);
            }

            // This check is true for any non-null message, so every delivered message is recorded
            // as received.
            if (isClientNotification(customMessage)) {
                NotificationUtil.logRemoteNotificationReceived();
            }
        }
    }

    private void logMessageData(CustomMessage customMessage) {
        Timber.i("Message: %s", customMessage.toString());
    }

    private boolean isClientNotification(CustomMessage customMessage) {
        return customMessage != null;
    }
}
