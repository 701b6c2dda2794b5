/*
 * Signs the current proxy user out while keeping an anonymous profile on the device. invoke copies
 * the signed-in user's names and a locally imported photo into the anonymous user, then removes
 * the proxy user. It then cancels pending jobs, clears notifications, disables the SDK signal
 * setting, and invalidates the SDK caches and token. Finally it wipes the databases and telemetry
 * on the IO dispatcher, then clears and refetches passes. The steps after the if block run even
 * when no proxy user is stored.
 */
package co.rallaro.core.user

import co.rallaro.common.core.DispatcherProvider
import co.rallaro.core.ClearProxyDatabaseUseCase
import co.rallaro.passes.core.PassesRepository
import co.rallaro.sdkclient.ProxySDKClient
import co.rallaro.sdkclient.SdkResult
import co.rallaro.signout.CancelPendingJobsUseCase
import co.rallaro.signout.RemoveNotificationsUseCase
import co.rallaro.telemetry.core.PxTelemetry
import co.rallaro.telemetry.logout.logUserLogOut
import co.rallaro.util.UserPhotoImporter
import javax.inject.Inject
import kotlinx.coroutines.withContext
import timber.log.Timber

class TransitionToAnonymousUserUseCase @Inject constructor(
    private val proxySDKClient: ProxySDKClient,
    private val userRepository: UserRepository,
    private val cancelPendingJobsUseCase: CancelPendingJobsUseCase,
    private val removeNotificationsUseCase: RemoveNotificationsUseCase,
    private val clearProxyDatabaseUseCase: ClearProxyDatabaseUseCase,
    private val telemetry: PxTelemetry,
    private val dispatcherProvider: DispatcherProvider,
    private val passesRepository: PassesRepository,
    private val photoUrlImporter: UserPhotoImporter
) {

    suspend operator fun invoke() {
        // A result that is not a ProxyUser becomes null here, which skips the profile handover.
        val currentUser = userRepository.getUser() as? UserAccount.ProxyUser

        if (currentUser != null) {
            telemetry.logUserLogOut()
            // Copy the user's photo to local storage to keep the avatar after signout
            val coilFriendlyPath = photoUrlImporter.importUserPhotoFromUrl(currentUser.photoUrl)
            userRepository.updateAnonymousUser(
                givenName = currentUser.givenName,
                familyName = currentUser.familyName,
                userPhoto = coilFriendlyPath
            )
            userRepository.removeProxyUser()
        }
        cancelPendingJobsUseCase()
        removeNotificationsUseCase()
        proxySDKClient.settings.signal.disable()
        invalidateSdk()
        clearDatabases()

        passesRepository.clearPasses()
        passesRepository.refreshAndCachePasses()
    }

    private suspend fun invalidateSdk() {
        proxySDKClient.invalidateCaches()

        // A failed revoke is only logged, so the presence manager reset and the database clearing
        // still run.
        when (val result = proxySDKClient.revokeToken()) {
            is SdkResult.Success -> {
                Timber.d("Token successfully revoked")
            }

            is SdkResult.Error -> {
                Timber.e(result.e, "Failed to revoke token: %s", result.e.message)
            }
        }

        proxySDKClient.resetPresenceManager()
    }

    private suspend fun clearDatabases() {
        // Database and telemetry clearing run on the IO dispatcher, and invoke resumes only after
        // both finish.
        withContext(dispatcherProvider.io) {
            clearProxyDatabaseUseCase()
            telemetry.clear()
        }
    }
}
