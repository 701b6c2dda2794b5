/*
 * Android service that keeps the phone advertising: each start command readies the SDK, starts the
 * advertiser and schedules the guard checks, and destroying the service stops the advertising.
 */
package co.rallaro.sdk.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import co.rallaro.sdk.ProxySDK;

/**
 * The advertiser service: while it runs, the phone advertises its signal (PhoneAdvertiser).
 * Started by ProxySDK.startBleAdvertiserService; EXTRA_RESTART starts the advertising afresh.
 */
public class BleAdvertiserService extends Service {
    public static final String EXTRA_RESTART = "co.rallaro.sdk.extra.RESTART";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ProxySDK.init(this);
        PhoneAdvertiser advertiser = ProxySDK.getPhoneAdvertiser();
        // With no advertiser there is nothing to run, so the service stops itself and asks Android
        // not to recreate it.
        if (advertiser == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // When Android recreates a sticky service it passes a null intent, which counts here as no
        // restart.
        advertiser.start(intent != null && intent.getBooleanExtra(EXTRA_RESTART, false));
        ProxySDK.getComponent().advertiserGuardManager().schedule(false);
        co.rallaro.sdk.tasks.SdkTasks.INSTANCE.schedulePeriodicAdvertiserGuard(this);
        // START_STICKY asks Android to recreate the service after it is killed, so advertising
        // resumes without the app.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        PhoneAdvertiser advertiser = ProxySDK.getPhoneAdvertiser();
        if (advertiser != null) {
            advertiser.stop();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
