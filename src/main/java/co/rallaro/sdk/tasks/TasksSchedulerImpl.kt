package co.rallaro.sdk.tasks

import android.content.Context

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.multiprocess.RemoteWorkManager

import co.rallaro.sdk.tasks.advertiserguard.AdvertiserReStarterWorker
import co.rallaro.sdk.tasks.presence.PresencePrefetchWorker

import java.util.Calendar
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

internal class TasksSchedulerImpl @Inject constructor(
    private val remoteWorkManager: RemoteWorkManager
) : TasksScheduler {

    /**
     * Schedules the advertiser re-starter to run every 12 hours, the first time at around 6 AM
     * (local time) of the next day. An already scheduled guard is kept.
     */
    override fun schedulePeriodicAdvertiserGuard(context: Context) {
        Timber.d("Scheduling the advertiser guard.")

        val intervalHrs = 12L
        // Hours left until the next midnight (local time)
        val hoursUntilMidnight = 24 - Calendar.getInstance().get(
            Calendar.HOUR_OF_DAY
        )
        // First run at around 6 AM
        var initialDelayHrs = hoursUntilMidnight + 6

        // Example: at 14:30, 24 - 14 = 10, plus 6 gives 16 hours, so the first run is at 06:30.
        // Minutes are ignored, so it lands between 6:00 and 6:59.
        val advertiserRestartGuardRequest: PeriodicWorkRequest =
            PeriodicWorkRequest.Builder(
                AdvertiserReStarterWorker::class.java,
                intervalHrs,
                TimeUnit.HOURS
            ).setInitialDelay(initialDelayHrs.toLong(), TimeUnit.HOURS).build()
        // Because of KEEP, a guard that is already enqueued keeps its original delay and interval.
        remoteWorkManager.enqueueUniquePeriodicWork(
            "AdvertiserGuard",
            ExistingPeriodicWorkPolicy.KEEP,
            advertiserRestartGuardRequest
        )
    }

    /**
     * Schedules a single advertiser restart to run after [delayMillis]. The enqueue is unique, so
     * an already queued restart is replaced by the new one with the new delay.
     */
    override fun scheduleSingleShotAdvertiserRestart(context: Context, delayMillis: Long) {
        // Integer division truncates: 90,000,000 ms logs as 1500 minutes and 25 hours, and
        // anything under 60,000 ms logs as 0 minutes. Only the log uses these values.
        val delayMins = (delayMillis / 1000) / 60
        val delayHrs = delayMins / 60
        Timber.d(
            "Scheduling the advertiser single shot re-starter to run in %s minutes (~%s hours).",
            delayMins,
            delayHrs
        )

        val advertiserRestartRequest: OneTimeWorkRequest =
            OneTimeWorkRequest.Builder(AdvertiserReStarterWorker::class.java)
                .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
                .build()
        remoteWorkManager.enqueueUniqueWork(
            "AdvertiserSingleShotRestart",
            ExistingWorkPolicy.REPLACE,
            advertiserRestartRequest
        )
    }

    /**
     * Prefetches presence every 12 hours. The first run follows the same around-6-AM rule as the
     * advertiser guard.
     */
    override fun schedulePresencePrefetch(context: Context) {
        Timber.d("Scheduling presence prefetch")

        val intervalHrs = 12L
        val hoursUntilMidnight = 24 - Calendar.getInstance().get(
            Calendar.HOUR_OF_DAY
        )
        // Example: at 22:10, 24 - 22 + 6 = 8 hours, so the first run is at 06:10.
        val initialDelayHrs = hoursUntilMidnight + 6

        // Runs are held back until the device has a network connection.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val workRequest: PeriodicWorkRequest =
            PeriodicWorkRequest.Builder(
                PresencePrefetchWorker::class.java,
                intervalHrs,
                TimeUnit.HOURS
            ).setInitialDelay(initialDelayHrs.toLong(), TimeUnit.HOURS)
                .setConstraints(constraints)
                .build()

        // KEEP leaves an existing prefetch schedule untouched, so repeated calls do not reset its
        // timing.
        remoteWorkManager.enqueueUniquePeriodicWork(
            "PresencePrefetch",
            ExistingPeriodicWorkPolicy.KEEP,
            workRequest
        )
    }
}
