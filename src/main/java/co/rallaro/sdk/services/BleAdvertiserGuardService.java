/*
 * Job service run by the advertiser-guard job. On start, it posts work to the main looper with the
 * guard manager and signal setting taken from the ProxySDK component. That work restarts the BLE
 * advertiser when the signal is enabled and Bluetooth is ready, finishes the job, and forces a new
 * guard job, so the guard keeps rescheduling itself. If there is no manager, it finishes the job
 * and makes one attempt to reschedule through a freshly fetched manager.
 */
package co.rallaro.sdk.services;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Handler;
import android.os.Looper;

import co.rallaro.sdk.ProxySDK;
import co.rallaro.sdk.settings.Setting;

import com.polidea.rxandroidble2.RxBleClient;

import timber.log.Timber;

public class BleAdvertiserGuardService extends JobService {

    @Override
    public void onCreate() {
        Timber.i("BleAdvertiserGuardService created");
        super.onCreate();
        ProxySDK.init(this);
    }

    @Override
    public void onDestroy() {
        Timber.i("BleAdvertiserGuardService destroyed");
        super.onDestroy();
    }

    @Override
    public boolean onStartJob(final JobParameters params) {
        Timber.i("Starting job (id=%s, deadlineExpired=%b)", params.getJobId(), params.isOverrideDeadlineExpired());
        try {
            // Dependencies are captured when the job starts. Returning true below keeps the job
            // alive until the runnable calls jobFinished.
            new Handler(Looper.getMainLooper()).post(new ExecuteJobRunnable(
                    params,
                    ProxySDK.getComponent().advertiserGuardManager(),
                    ProxySDK.getComponent().signalEnabledSetting()));
        } catch (Exception e) {
            Timber.e(new Exception(e), "Exception while starting job: %s", e.toString());
            jobFinished(params, false);
        }
        return true;
    }

    private class ExecuteJobRunnable implements Runnable {

        private JobParameters params;
        private BleAdvertiserGuardManager advertiserGuardManager;
        private Setting<Boolean> signalEnabled;

        ExecuteJobRunnable(JobParameters params, BleAdvertiserGuardManager advertiserGuardManager, Setting<Boolean> signalEnabled) {
            this.advertiserGuardManager = advertiserGuardManager;
            this.signalEnabled = signalEnabled;
            this.params = params;
        }

        @Override
        public void run() {

            if( advertiserGuardManager == null) {
                String info = "advertiserGuardManager is null in ExecuteJobRunnable.run()";
                Timber.w(new NullPointerException(info + ", re-scheduling job"));
                jobFinished(params, false);
                // Fetching again covers a component that had no manager when the job started; if
                // it still has none, no further guard job is scheduled.
                advertiserGuardManager = ProxySDK.getComponent().advertiserGuardManager();
                if(advertiserGuardManager != null) {
                    advertiserGuardManager.schedule(true);
                }
                return;
            }

            // Without an enabled signal and a ready adapter, the advertiser is left alone, but the
            // guard is still rescheduled below.
            if (signalEnabled.get() && ProxySDK.getComponent().rxBleClient().getState().equals(RxBleClient.State.READY)) {
               restartAdvertiser();
            }
            jobFinished(params, false);
            // Force with zero latency replaces any pending job with one aimed at the next
            // morning's window.
            advertiserGuardManager.schedule(true);
        }
    }

    private void restartAdvertiser() {
        Timber.i("Sending intent to restart advertiser");
        ProxySDK.startBleAdvertiserService(getApplicationContext(), false, true, null);
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // A job stopped by the system is not retried by JobScheduler.
        return false;
    }
}
