/*
 * The nightly refresh only clears the stored pending health request ignore flags, and returns the
 * Boolean result from the repository.
 */
package co.rallaro.pass.health.core

import co.rallaro.pass.health.data.HealthRepository

import javax.inject.Inject

class RefreshNightlyDataUseCase @Inject constructor(
    private val healthRepository: HealthRepository
) {
    suspend operator fun invoke(): Boolean = healthRepository.clearPendingHealthRequestIgnore()
}
