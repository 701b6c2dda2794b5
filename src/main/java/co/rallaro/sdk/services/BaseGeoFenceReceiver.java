/*
 * Base broadcast receiver for geofence transition broadcasts. onReceive stores the context and
 * initializes ProxySDK. It hands GEO_FENCE_TRANSITION intents to the subclass only when the SDK
 * component exists and an OAuth token is loaded. Subclasses call handleInRange on entry, which
 * starts BLE services when the signal setting is on and Bluetooth is ready. Otherwise it logs, and
 * may show a notification limited to one per day by showNotification. The helpers read the context
 * field, so they work only after onReceive has set it.
 */
package co.rallaro.sdk.services;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import co.rallaro.sdk.ProxySDK;
import co.rallaro.sdk.R;
import co.rallaro.sdk.util.NotificationUtil;
import co.rallaro.sdk.util.RuntimeUtil;

import com.polidea.rxandroidble2.RxBleClient;

import java.util.concurrent.TimeUnit;

import net.grandcentrix.tray.AppPreferences;

import timber.log.Timber;

public abstract class BaseGeoFenceReceiver extends BroadcastReceiver {

    public static final String GEO_FENCE_TRANSITION = "co.rallaro.sdk.services.GEO_FENCE_TRANSITION";
    /**
     * Preference key holding the wall-clock millis of the last geofence notification; 0 means none
     * has been shown.
     */
    protected static final String GEO_FENCE_NOTIFICATION_TIMESTAMP = "GEO_FENCE_NOTIFICATION_TIMESTAMP";
    protected Context context;

    @Override
    public void onReceive(Context context, Intent intent) {

        // Kept in a field because showNotification, handleNotInRange and handleInRange read it;
        // each broadcast overwrites it.
        this.context = context;

        // Initialization must come before getComponent is read below.
        ProxySDK.init(context);

        if (intent != null) {
            String action = intent.getAction();
            if (GEO_FENCE_TRANSITION.equals(action)) {
                Timber.i("Received geoFence transition");
                // Transitions that arrive before a token has been loaded are dropped without any
                // log beyond the one above.
                if ((ProxySDK.getComponent() != null) && (ProxySDK.getComponent().oAuthResolver().loadToken() != null)) {
                    Timber.i("GeoFenceTransitionsBroadcastReceiver already auth");
                    handleGeoFenceIntent(intent);
                }
            }
        }
    }

    protected void showNotification(String message) {
        AppPreferences appPreferences = new AppPreferences(context);
        long geoFenceNotificationTimestamp = appPreferences.getLong(GEO_FENCE_NOTIFICATION_TIMESTAMP, 0);
            // Rate limit of one day (86,400,000 ms). Example: last shown 23 hours ago gives a
            // difference below one day, so it is skipped; 25 hours ago, it is shown again.
            if ((geoFenceNotificationTimestamp == 0) || (System.currentTimeMillis() - geoFenceNotificationTimestamp > TimeUnit.DAYS.toMillis(1))) {
                NotificationManager notificationMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationMgr != null) {
                    notificationMgr.notify(
                        ProxySDK.getDefaultNotificationInfo().getGeoFenceNotificationId(),
                        NotificationUtil.getServiceNotification(
                            context,
                            message,
                            context.getString(R.string.geo_fence_transition_notification_text),
                            true,
                            false));
                }

                // The timestamp is saved even when no NotificationManager was available, which
                // still starts a new 24-hour window.
                appPreferences.put(GEO_FENCE_NOTIFICATION_TIMESTAMP, System.currentTimeMillis());
            } else {
                Timber.d("Notification already displayed during the last 24 hours");
            }
    }

    protected void logErrorMsg(String errorMsg) {
        Timber.w(errorMsg);
        // Also reports the message through the component's answersUtil, so the component must be
        // non-null when this is called.
        ProxySDK.getComponent().answersUtil().logGeoFenceError(errorMsg);
    }

    protected void handleNotInRange(int transitionType) {
        String errorMsg = context.getString(R.string.geo_fence_transition_invalid_type, transitionType);
        Timber.w(errorMsg);
    }

    protected void handleInRange(double lat, double lon, String fenceId) {

        // The setting value is cast to boolean. The branches below read the setting and the BLE
        // state again, so the values can change between checks.
        if ((boolean) ProxySDK.getComponent().signalEnabledSetting().get() &&
            ProxySDK.getComponent().rxBleClient().getState().equals(RxBleClient.State.READY)) {

            ProxySDK.getComponent()
                .answersUtil()
                .logEnterGeoFence(lat, lon, fenceId);

            Timber.i("GeoFence transition details: %s", getGeoFenceTransitionDetails());
            if (RuntimeUtil.isBackgroundLocationGranted(context)) {
                // BLE services start only if background location is granted; otherwise the entry
                // is logged and reported but nothing starts.
                ProxySDK.startBleServices(context.getApplicationContext(), false, null, null);
            }
        } else if (!(boolean) ProxySDK.getComponent().signalEnabledSetting().get()) {
            Timber.w("Proxy signal is not enabled");
            String notificationTitle = context.getString(R.string.geo_fence_entered_without_proxy_notification_title);
            // A disabled signal takes precedence, and the Bluetooth state is not examined in this
            // branch.
            showNotification(notificationTitle);
        } else if (!ProxySDK.getComponent().rxBleClient().getState().equals(RxBleClient.State.READY)) {
            RxBleClient.State rxBleClientState = ProxySDK.getComponent().rxBleClient().getState();
            Timber.w("RxBleClient sate: %s", rxBleClientState);
            ProxySDK.getComponent()
                .answersUtil()
                .logEnterGeoFenceWithoutBluetooth(lat, lon, fenceId);
            // Only the Bluetooth-off state prompts a notification; other non-ready states are only
            // logged and reported.
            if (rxBleClientState.equals(RxBleClient.State.BLUETOOTH_NOT_ENABLED)) {
                String notificationTitle = context.getString(R.string.geo_fence_entered_without_bluetooth_notification_title);
                showNotification(notificationTitle);
            }
        } else {
            Timber.w("Did not process this transition");
        }

    }

    public abstract void handleGeoFenceIntent(Intent intent);
    public abstract String getGeoFenceTransitionDetails();

}
