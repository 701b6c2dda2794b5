package co.rallaro.sdk.tasks.advertiserguard

import android.content.Context

/**
 * Restarts the BLE advertiser; reached through SdkScheduledTasksWorkComponent.
 */
internal interface AdvertiserReStarter {
    fun restart(appContext: Context)
}
