/*
 * Schedules RefreshNightlyHealthDataWorker as unique periodic work through RemoteWorkManager,
 * repeating every MIDNIGHT_HOUR hours. The first run is delayed until the coming midnight, and
 * getDelay computes that delay in milliseconds from the current time.
 */
package co.rallaro.pass.health.util

import android.content.Context

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.multiprocess.RemoteWorkManager

import co.rallaro.pass.health.util.work.RefreshNightlyHealthDataWorker

import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.Calendar
import java.util.concurrent.TimeUnit

import javax.inject.Inject

class EnqueueRefreshNightlyHealthDataWorkerUseCase @Inject constructor(
    @ApplicationContext val context: Context,
) {
    operator fun invoke() {
        RemoteWorkManager.getInstance(context).enqueueUniquePeriodicWork(
            "RefreshNightlyHealthData",
            ExistingPeriodicWorkPolicy.REPLACE,
            PeriodicWorkRequest.Builder(
                RefreshNightlyHealthDataWorker::class.java,
                MIDNIGHT_HOUR.toLong(),
                TimeUnit.HOURS,
            )
                .setInitialDelay(getDelay(), TimeUnit.MILLISECONDS)
                .build(),
        )
    }

    private fun getDelay(): Long {
        val now = Calendar.getInstance()
        val midnight = Calendar.getInstance()
        // Calendar is lenient by default, so hour 24 resolves to 00:00 of the next day. For
        // example, at 22:30 the delay comes out as 1.5 hours, which is 5,400,000 ms.
        midnight[Calendar.HOUR_OF_DAY] = MIDNIGHT_HOUR
        midnight[Calendar.MINUTE] = 0
        midnight[Calendar.SECOND] = 0
        if (midnight.before(now)) {
            // the midnight has already occurred today, lets set it to tomorrow
            midnight.add(Calendar.HOUR_OF_DAY, MIDNIGHT_HOUR)
        }
        return midnight.timeInMillis - now.timeInMillis
    }

    companion object {

        /**
         * Serves both as the repeat interval in hours and as the hour of day used for the first
         * run.
         */
        const val MIDNIGHT_HOUR: Int = 24
    }
}
