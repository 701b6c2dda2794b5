/*
 * Initializes ProxySDK and, when a component exists and a user is signed in, builds the task graph
 * and runs the prefetch through a new SdkScheduledTasksWorkComponent.
 */
package co.rallaro.sdk.tasks.presence

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import co.rallaro.sdk.ProxySDK
import co.rallaro.sdk.tasks.SdkTasks
import co.rallaro.sdk.tasks.di.DaggerSdkScheduledTasksWorkComponent
import co.rallaro.sdkdi.SdkDiComponent

/**
 * Run by WorkManager (TasksSchedulerImpl): fetches the readers' presences and tokens ahead of use.
 */
class PresencePrefetchWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        ProxySDK.init(applicationContext)
        // With no component or no signed-in user there is nothing to fetch, so the run ends as a
        // success rather than a failure.
        if (ProxySDK.getComponent() == null || !ProxySDK.isAuth()) return Result.success()
        SdkTasks.build()
        DaggerSdkScheduledTasksWorkComponent.builder()
            .sdkScheduledTasksDependenciesModule(SdkDiComponent.sdkScheduledTasksDependenciesModule)
            .build()
            .presencePrefetch()
            .prefetch(applicationContext)
        return Result.success()
    }
}
