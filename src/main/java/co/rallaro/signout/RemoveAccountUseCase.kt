/*
 * Removes the stored proxy user through the user repository, suspending until the call completes.
 */
package co.rallaro.signout

import co.rallaro.core.user.UserRepository

import javax.inject.Inject

class RemoveAccountUseCase @Inject constructor(
    private val userRepository: UserRepository
) {

    suspend operator fun invoke() {
        userRepository.removeProxyUser()
    }
}
