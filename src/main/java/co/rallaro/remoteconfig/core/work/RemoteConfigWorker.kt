/*
 * Runs one remote config refresh as a background job and reports the repository's boolean outcome
 * to WorkManager as success or failure.
 */
package co.rallaro.remoteconfig.core.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import co.rallaro.remoteconfig.core.RemoteConfigRepository
import co.rallaro.remoteconfig.di.RemoteConfigDiEntryPoint
import dagger.hilt.android.EntryPointAccessors

internal class RemoteConfigWorker(private val context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        // The constructor takes no repository, so each run fetches it from the application's Hilt
        // entry point.
        val entryPoint = EntryPointAccessors.fromApplication(context, RemoteConfigDiEntryPoint::class.java)
        val repository: RemoteConfigRepository = entryPoint.repository()

        return when (repository.refreshRemoteConfig()) {
            true -> Result.success()
            false -> Result.failure()
        }
    }
}
