/*
 * Completes a login by checking an emailed code. On success it carries the signed-out profile over
 * to the account, refreshes the cached passes, turns on signalling and prefetches presences, in
 * that order. A failed check returns an Error and skips all of those steps.
 */
package co.rallaro.core.user

import android.net.Uri
import co.rallaro.core.Error
import co.rallaro.core.Result
import co.rallaro.core.Success
import co.rallaro.passes.core.PassesRepository
import co.rallaro.sdkclient.ProxySDKClient
import javax.inject.Inject

class LoginWithProxyUserUseCase @Inject constructor(
    private val userRepository: UserRepository,
    private val passesRepository: PassesRepository,
    private val enableSignalUseCase: EnableSignalUseCase,
    private val proxySDKClient: ProxySDKClient
) {
    suspend operator fun invoke(
        email: String,
        inputCode: String
    ): Result<Boolean> {
        // Read before validation; a null cast result means there is no anonymous profile, and the
        // copy is skipped.
        val anonUser = userRepository.getUser() as? UserAccount.AnonymousUser
        when (userRepository.validateCode(email, inputCode)) {
            UserRepository.ValidateCodeResult.Validated -> {
                anonUser?.let {
                    userRepository.updateUser(
                        firstName = anonUser.givenName,
                        lastName = anonUser.familyName
                    )
                    // The stored photo path string is turned back into a Uri only when one exists.
                    anonUser.photoUriPath?.let { photoPath ->
                        userRepository.updateUserPhoto(Uri.parse(photoPath))
                    }
                }
                passesRepository.refreshAndCachePasses()
                // The returned status is ignored, so the login still succeeds if, for example,
                // Bluetooth is off.
                enableSignalUseCase(updateStatusIfSuccessful = true)
                proxySDKClient.prefetchPresences()
            }

            UserRepository.ValidateCodeResult.Error -> {
                return Error(exception = Exception())
            }
        }

        // Always true; Success is only reached through the Validated branch.
        return Success(
            data = true
        )
    }
}
