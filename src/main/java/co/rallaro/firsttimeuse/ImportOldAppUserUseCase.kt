/*
 * Migrates a user from stored OAuth credentials into the user repository. It reads the user
 * attached to the stored token, converts it to a proxy user, imports it, and returns it wrapped in
 * Success.
 */
package co.rallaro.firsttimeuse

import co.rallaro.core.Error
import co.rallaro.core.Result
import co.rallaro.core.Success
import co.rallaro.core.exceptions.UserNotFoundException
import co.rallaro.core.user.UserAccount
import co.rallaro.core.user.toProxyUser
import co.rallaro.core.user.UserRepository
import co.rallaro.sdk.api.User
import co.rallaro.sdk.util.OAuthTokenStore
import javax.inject.Inject

class ImportOldAppUserUseCase @Inject constructor(
    private val userRepository: UserRepository,
    private val tokenStore: OAuthTokenStore
) {
    suspend operator fun invoke(): Result<UserAccount.ProxyUser> {
        // try get user from credential storage
        val oldUser: User? = tokenStore.loadToken()?.user
        // A missing token and a token without a user both end here with UserNotFoundException, and
        // the repository is left untouched.
        if (oldUser == null) {
            return Error(UserNotFoundException())
        }

        val proxyUser: UserAccount.ProxyUser = oldUser.toProxyUser()
        userRepository.importProxyUser(proxyUser)

        return Success(proxyUser)
    }
}
