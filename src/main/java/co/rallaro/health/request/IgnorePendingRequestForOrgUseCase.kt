/*
 * Forwards an organisation id to the health repository to ignore that organisation's pending
 * request, suspending until the repository returns.
 */
package co.rallaro.health.request

import co.rallaro.pass.health.data.HealthRepository
import javax.inject.Inject

class IgnorePendingRequestForOrgUseCase @Inject constructor(
    private val healthRepository: HealthRepository
) {

    suspend operator fun invoke(orgId: String) = healthRepository.ignorePendingRequestForOrg(orgId)
}
