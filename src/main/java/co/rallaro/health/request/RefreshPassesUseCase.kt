/*
 * Suspends while the passes repository refreshes and caches passes, and adds no logic or return
 * value of its own.
 */
package co.rallaro.health.request

import co.rallaro.passes.core.PassesRepository
import javax.inject.Inject

class RefreshPassesUseCase @Inject constructor(
    private val passesRepository: PassesRepository
) {

    suspend operator fun invoke() {
        passesRepository.refreshAndCachePasses()
    }
}
