package co.rallaro.core.passes

import co.rallaro.core.user.UserRepository
import co.rallaro.passes.core.Pass
import co.rallaro.passes.core.PassesRepository
import javax.inject.Inject

class RejectPassUseCase @Inject constructor(
    private val passesRepository: PassesRepository,
    private val userRepository: UserRepository
) {
    // Rejects the pass, then refreshes the cached passes and the user; true only if both steps succeed.
    suspend operator fun invoke(pass: Pass.Organization): Boolean {
        // The refresh runs only after a successful rejection. If the refresh fails, this returns
        // false even though the pass was already rejected, and the user is not re-fetched.
        return if (passesRepository.rejectOrgPass(pass)) {
            if (passesRepository.refreshAndCachePasses()) {
                userRepository.updateProxyUserFromRemote()
                return true
            } else {
                return false
            }
        } else {
            return false
        }
    }
}
