/*
 * Schedules RemoteConfigWorker as unique periodic work that runs every three hours, and only while
 * a network connection is available.
 */
package co.rallaro.remoteconfig.core.work

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.multiprocess.RemoteWorkManager
import java.util.concurrent.TimeUnit
import javax.inject.Inject

internal class EnqueueWorkUseCase @Inject constructor() {
    operator fun invoke(context: Context) {
        val workRequest = PeriodicWorkRequest.Builder(RemoteConfigWorker::class.java, 3L, TimeUnit.HOURS)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()

        // REPLACE swaps out any schedule already under this name, the same name CancelWorkUseCase
        // cancels, so calling this repeatedly leaves one schedule.
        RemoteWorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(
                "REMOTE_CONFIG_WORK_NAME",
                ExistingPeriodicWorkPolicy.REPLACE,
                workRequest
            )
    }
}
