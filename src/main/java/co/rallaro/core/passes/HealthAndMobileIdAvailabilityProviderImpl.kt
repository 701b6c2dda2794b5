/*
 * Reports whether the mobile ID and health pass features are available by asking the mobile ID and
 * health repositories.
 */
package co.rallaro.core.passes

import co.rallaro.pass.health.data.HealthRepository
import co.rallaro.passes.core.HealthAndMobileIdAvailabilityProvider
import co.rallaro.pxmobileid.core.MobileIdRepository

class HealthAndMobileIdAvailabilityProviderImpl(
    private val mobileIdRepository: MobileIdRepository,
    private val healthRepository: HealthRepository
) : HealthAndMobileIdAvailabilityProvider {

    /**
     * A verified government ID returns true without checking further. Otherwise a pending ID also
     * counts as available.
     */
    override suspend fun isMobileIdAvailable(): Boolean {
        return if (mobileIdRepository.hasVerifiedGovernmentId()) {
            true
        } else {
            mobileIdRepository.hasPendingGovernmentId()
        }
    }

    override suspend fun isHealthPassAvailable(): Boolean =
        healthRepository.hasEstablishedHealthStatus()

}
