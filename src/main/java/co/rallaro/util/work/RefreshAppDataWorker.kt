/*
 * Background job that gets its dependencies through a Hilt entry point on the application and runs
 * the app-data refresh use case, turning that use case's boolean result into a WorkManager
 * outcome.
 */
package co.rallaro.util.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import co.rallaro.di.AppDiEntryPoint
import dagger.hilt.android.EntryPointAccessors
import timber.log.Timber

class RefreshAppDataWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    private val component =
        EntryPointAccessors.fromApplication(appContext, AppDiEntryPoint::class.java)

    override suspend fun doWork(): Result {
        Timber.i("refreshing app data")
        val success = component.refreshAppDataUseCase().invoke()
        // A false result reports failure, not retry, so WorkManager applies no backoff to this
        // run.
        return if (success) Result.success() else Result.failure()
    }
}
