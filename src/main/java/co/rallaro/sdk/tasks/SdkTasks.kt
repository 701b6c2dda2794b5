/*
 * Builds the SDK's dependency graph at most once per process and schedules WorkManager tasks
 * through it. Each scheduling entry point first calls build, then asks a new TasksSchedulerImpl
 * over the application context's work manager to enqueue its task. The network module reads the
 * user agent and the OAuth tokens from ProxySDK each time they are used, not at build time.
 */
package co.rallaro.sdk.tasks

import android.content.Context
import co.rallaro.common.network.OauthTokenProvider
import co.rallaro.common.network.UserAgentBuilder
import co.rallaro.common.network.di.SdkNetworkDependenciesModule
import co.rallaro.sdk.ProxySDK
import co.rallaro.sdk.dimodules.SdkScheduledTasksDependenciesModule
import co.rallaro.sdk.dimodules.SdkWorkManagerModule
import co.rallaro.sdk.tasks.advertiserguard.AdvertiserReStarterImpl
import co.rallaro.sdk.tasks.presence.PresencePrefetcherImpl
import co.rallaro.sdkdi.SdkDiComponent

/**
 * Starts the SDK's scheduled tasks: the BLE services ask for them when they start. Builds
 * SdkDiComponent, through which the workers reach their work.
 */
object SdkTasks {

    /** Makes the SDK's components once. */
    @Synchronized
    fun build() {
        // The flag is set only after SdkDiComponent.build returns, so if building throws, the next
        // call tries again.
        if (isBuilt) return
        val tokenProvider = object : OauthTokenProvider {
            // Read on each access, so a token saved after build is still seen.
            override val currentAccessToken: String?
                get() = ProxySDK.getOAuthTokenStore()?.loadToken()?.accessToken

            override fun refreshTokens(): Boolean {
                // Returns false without a token store, a stored token or a refresh token.
                val refresh = ProxySDK.getOAuthTokenStore()?.loadToken()?.refreshToken ?: return false
                // A refresh that throws or returns null counts as a failed refresh.
                return try {
                    ProxySDK.refreshToken(refresh) != null
                } catch (e: Exception) {
                    false
                }
            }
        }
        SdkDiComponent.build(
            SdkNetworkDependenciesModule(UserAgentBuilder { ProxySDK.getUserAgent() }, tokenProvider),
            SdkScheduledTasksDependenciesModule(AdvertiserReStarterImpl(), PresencePrefetcherImpl()),
        )
        isBuilt = true
    }

    fun schedulePresencePrefetch(context: Context) {
        // Calling build makes sure the graph exists before the task is scheduled.
        build()
        scheduler(context).schedulePresencePrefetch(context)
    }

    fun schedulePeriodicAdvertiserGuard(context: Context) {
        build()
        scheduler(context).schedulePeriodicAdvertiserGuard(context)
    }

    /** A restart of the advertiser after it failed to start. */
    fun scheduleAdvertiserRestart(context: Context, delayMillis: Long) {
        build()
        scheduler(context).scheduleSingleShotAdvertiserRestart(context, delayMillis)
    }

    private var isBuilt = false

    /**
     * A new scheduler is made on each call, always over the application context rather than the
     * one passed in.
     */
    private fun scheduler(context: Context): TasksScheduler =
        TasksSchedulerImpl(SdkWorkManagerModule().provideRemoteWorkManager(context.applicationContext))
}
