/*
 * Contract for queuing the advertiser guard, a one-off advertiser restart and the presence
 * prefetch.
 */
package co.rallaro.sdk.tasks

import android.content.Context

internal interface TasksScheduler {

    fun schedulePeriodicAdvertiserGuard(context: Context)

    fun scheduleSingleShotAdvertiserRestart(context: Context, delayMillis: Long)

    fun schedulePresencePrefetch(context: Context)
}
