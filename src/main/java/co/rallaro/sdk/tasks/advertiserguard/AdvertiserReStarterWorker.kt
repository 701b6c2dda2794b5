/*
 * Initializes ProxySDK, fails the work when no SDK component exists, and otherwise builds the task
 * graph and restarts the advertiser through a new SdkScheduledTasksWorkComponent.
 */
package co.rallaro.sdk.tasks.advertiserguard

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import co.rallaro.sdk.ProxySDK
import co.rallaro.sdk.tasks.SdkTasks
import co.rallaro.sdk.tasks.di.DaggerSdkScheduledTasksWorkComponent
import co.rallaro.sdkdi.SdkDiComponent

/**
 * Run by WorkManager (TasksSchedulerImpl): restarts the BLE advertiser.
 */
class AdvertiserReStarterWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        ProxySDK.init(applicationContext)
        if (ProxySDK.getComponent() == null) return Result.failure()
        // Needed first: it supplies SdkDiComponent.sdkScheduledTasksDependenciesModule, which the
        // work component is built from.
        SdkTasks.build()
        DaggerSdkScheduledTasksWorkComponent.builder()
            .sdkScheduledTasksDependenciesModule(SdkDiComponent.sdkScheduledTasksDependenciesModule)
            .build()
            .advertiserReStarter()
            .restart(applicationContext)
        return Result.success()
    }
}
