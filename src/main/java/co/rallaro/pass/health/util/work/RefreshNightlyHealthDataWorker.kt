/*
 * Runs the nightly health data refresh as a coroutine worker. It gets RefreshNightlyDataUseCase
 * from the Hilt HealthEntryPoint, runs it, and maps its boolean result to a WorkManager success or
 * failure.
 */
package co.rallaro.pass.health.util.work

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import co.rallaro.pass.health.core.RefreshNightlyDataUseCase
import co.rallaro.pass.health.di.HealthEntryPoint

import dagger.hilt.android.EntryPointAccessors

import timber.log.Timber

/**
 * A worker that calls [RefreshNightlyDataUseCase] to refresh nightly health pass data.
 * This worker is scheduled via [EnqueueRefreshNightlyHealthDataWorkerUseCase].
 */
class RefreshNightlyHealthDataWorker(
    appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params) {

    /**
     * The use case is resolved through the application-level entry point because the constructor
     * receives no injected dependencies.
     */
    private val component = EntryPointAccessors.fromApplication(
        appContext,
        HealthEntryPoint::class.java,
    )

    override suspend fun doWork(): Result {
        val refreshNightlyDataUseCase = component.refreshNightlyDataUseCase()
        val refreshed = refreshNightlyDataUseCase()
        return if (refreshed) {
            Result.success()
        } else {
            Timber.e("refreshing nightly health data failed")
            // A failed run of periodic work is not retried, and the worker runs again at the next
            // interval.
            Result.failure()
        }
    }
}
