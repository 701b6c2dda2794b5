/*
 * Schedules a unique periodic background job that runs RefreshAppDataWorker every three hours
 * through the multiprocess RemoteWorkManager, and only when a network connection is available.
 */
package co.rallaro.util.work

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.multiprocess.RemoteWorkManager
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class EnqueueRefreshAppDataWorkerUseCase @Inject constructor(
    @ApplicationContext val context: Context
) {

    operator fun invoke() {
        val constraints =
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        // REPLACE cancels any pending work under the same unique name, so each call restarts the
        // schedule, including the one-minute initial delay.
        RemoteWorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(
                "FetchAppDataFromRemote",
                ExistingPeriodicWorkPolicy.REPLACE,
                PeriodicWorkRequest
                    .Builder(RefreshAppDataWorker::class.java, 3, TimeUnit.HOURS)
                    .setInitialDelay(1, TimeUnit.MINUTES)
                    .setConstraints(constraints)
                    .build()
            )
    }
}
