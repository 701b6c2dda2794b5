/*
 * Signs the user out, starting with a token revoke through the SDK client. Only when the revoke
 * succeeds does it invalidate the client caches, remove the account, and clear jobs,
 * notifications, preferences, mobile id, users, health data and databases. After that it refreshes
 * passes, stops services and disables the signal setting. The Boolean result tells the caller
 * whether sign-out went ahead.
 */
package co.rallaro.signout

import co.rallaro.common.core.DispatcherProvider
import co.rallaro.core.user.UserRepository
import co.rallaro.pass.health.data.HealthRepository
import co.rallaro.passes.core.PassesRepository
import co.rallaro.pxmobileid.core.MobileIdRepository
import co.rallaro.sdkclient.ProxySDKClient
import co.rallaro.sdkclient.SdkResult
import co.rallaro.telemetry.core.PxTelemetry
import javax.inject.Inject
import kotlinx.coroutines.withContext
import timber.log.Timber

class SignOutUseCase @Inject constructor(
    private val proxySDKClient: ProxySDKClient,
    private val stopServicesUseCase: StopServicesUseCase,
    private val removeAccountUseCase: RemoveAccountUseCase,
    private val cancelPendingJobsUseCase: CancelPendingJobsUseCase,
    private val removeNotificationsUseCase: RemoveNotificationsUseCase,
    private val clearPreferencesUseCase: ClearPreferencesUseCase,
    private val clearProxyDatabaseUseCase: ClearProxyDatabaseUseCase,
    private val telemetry: PxTelemetry,
    private val dispatcherProvider: DispatcherProvider,
    private val passesRepository: PassesRepository,
    private val userRepository: UserRepository,
    private val healthRepository: HealthRepository,
    private val mobileIdRepository: MobileIdRepository
) {

    suspend operator fun invoke(): Boolean {
        when (val result = proxySDKClient.revokeToken()) {
            is SdkResult.Success -> {
                Timber.d("Token successfully revoked")
                proxySDKClient.invalidateCaches()
                removeAccountUseCase()
            }

            is SdkResult.Error -> {
                Timber.e(result.e, "Failed to revoke token: %s", result.e.message)
                // If the revoke fails, the method returns false before any local state is cleared,
                // so the account and stored data stay as they were.
                return false
            }
        }

        cancelPendingJobsUseCase()
        removeNotificationsUseCase()
        clearPreferencesUseCase()
        mobileIdRepository.clearMobileIdPass()
        userRepository.removeProxyUser()
        userRepository.removeAnonUser()
        healthRepository.removeAllHealthData()
        clearDatabases()
        passesRepository.refreshAndCachePasses()
        stopServicesUseCase()
        proxySDKClient.settings.signal.disable()

        return true
    }

    /**
     * Runs the proxy database clear and then the telemetry clear on the io dispatcher, suspending
     * the caller until both finish.
     */
    private suspend fun clearDatabases(): Unit = withContext(dispatcherProvider.io) {
        clearProxyDatabaseUseCase()
        telemetry.clear()
    }
}
