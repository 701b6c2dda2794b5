/*
 * Schedules the single persisted advertiser-guard job that runs BleAdvertiserGuardService. Without
 * force, an existing pending job with the same id is left alone; with force, scheduling proceeds
 * and replaces it. A positive latency gives a five-minute window starting after that delay;
 * otherwise the window targets the early morning of the next day.
 */
package co.rallaro.sdk.services;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;

import java.util.Calendar;
import java.util.List;

import timber.log.Timber;

public class BleAdvertiserGuardManager {

    /**
     * One fixed id, which lets the pending-job check find an earlier guard job and lets a new
     * schedule replace it.
     */
    private static final int BLE_ADVERTISER_GUARD_JOB_ID = 2;
    private static final String JOB_CREATED_AT = "co.rallaro.util.createdAt";
    private static final long MIN_TO_MS = 60000L;
    private static final long HOUR_TO_MS = 3600000L;

    private Context context;

    public BleAdvertiserGuardManager(Context context) {
        this.context = context;
    }

    public void schedule(boolean force) {
        schedule(force, 0);
    }

    public void schedule(boolean force, long latency) {

        JobScheduler jobScheduler = (JobScheduler) context.getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (jobScheduler == null) {
            Timber.e(new NullPointerException("JobScheduler is not available on this device"));
            return;
        }

        if (!force) {
            List<JobInfo> pendingJobs = jobScheduler.getAllPendingJobs();
            for (JobInfo pendingJob : pendingJobs) {
                if (pendingJob.getId() == BLE_ADVERTISER_GUARD_JOB_ID) {
                    Timber.i("Already have a pending advertiser guard job scheduled, not rescheduling");
                    return;
                }
            }
        }

        long minLatency;
        long maxLatency;

        // A positive latency of 10 minutes, for example, gives a window from 600,000 to 900,000
        // ms; zero or a negative value falls through to the morning window.
        if (latency > 0) {
            minLatency = latency;
            maxLatency = latency + 5 * MIN_TO_MS;
        } else {
            // current hour
            int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            // run around 6 AM of the next day
            minLatency = (30 - currentHour) * HOUR_TO_MS;
            // Only the hour is used, so minutes already past carry over. Example: at 14:40
            // currentHour is 14 and minLatency is 16 hours, giving a window from 06:40 to 07:40;
            // at 23:10 it is 7 hours.
            maxLatency = minLatency + HOUR_TO_MS;
        }

        PersistableBundle extras = new PersistableBundle();
        extras.putLong(JOB_CREATED_AT, System.currentTimeMillis());

        JobInfo jobInfo = new JobInfo.Builder(
                BLE_ADVERTISER_GUARD_JOB_ID,
                new ComponentName(context, BleAdvertiserGuardService.class))
                .setMinimumLatency(minLatency)
                .setOverrideDeadline(maxLatency)
                .setPersisted(true)
                .setExtras(extras)
                .build();

        // JobScheduler replaces any existing job with the same id, which is how a forced call
        // supersedes a pending guard job.
        int result = jobScheduler.schedule(jobInfo);

        if (result == JobScheduler.RESULT_SUCCESS) {
            // minLatency / MIN_TO_MS is long division, so the logged minutes are already truncated
            // before Math.round.
            Timber.i("Scheduled job id=%d (advertiserGuard) in ~%d min", BLE_ADVERTISER_GUARD_JOB_ID, Math.round( minLatency/ MIN_TO_MS));
        } else {
            Timber.w("Failed to schedule job id=%d: result code %d", BLE_ADVERTISER_GUARD_JOB_ID, result);
        }
    }

}
