/*
 * Android service that keeps readers being heard: each start command readies the SDK, starts the
 * presence manager's scan and schedules presence prefetching unless told not to, and destroying
 * the service stops the scan.
 */
package co.rallaro.sdk.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import co.rallaro.sdk.ProxySDK;

/**
 * The scanner service: while it runs, the presence manager listens to readers' advertisements.
 * Started by ProxySDK.startBleScannerService with whether to start scanning and in admin mode.
 */
public class BleScannerService extends Service {
    public static final String EXTRA_START_SCAN = "co.rallaro.sdk.extra.START_SCAN";
    public static final String EXTRA_ADMIN = "co.rallaro.sdk.extra.ADMIN";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ProxySDK.init(this);
        PresenceManager manager = ProxySDK.getPresenceManager();
        // With no presence manager there is nothing to run, so the service stops itself and asks
        // Android not to recreate it.
        if (manager == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // A null intent, as when Android recreates the sticky service, starts scanning, and so
        // does an intent without the extra.
        boolean startScan = intent == null || intent.getBooleanExtra(EXTRA_START_SCAN, true);
        if (startScan) {
            // Admin mode needs the extra set to true; a null intent scans as non-admin.
            manager.startScanning(intent != null && intent.getBooleanExtra(EXTRA_ADMIN, false));
            co.rallaro.sdk.tasks.SdkTasks.INSTANCE.schedulePresencePrefetch(this);
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        PresenceManager manager = ProxySDK.getPresenceManager();
        if (manager != null) {
            manager.stopScanning();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
