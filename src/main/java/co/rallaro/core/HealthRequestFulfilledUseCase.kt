package co.rallaro.core

import co.rallaro.pass.health.data.HealthRepository
import co.rallaro.passes.core.PassesRepository
import javax.inject.Inject

class HealthRequestFulfilledUseCase @Inject constructor(
  private val healthRepository: HealthRepository,
  private val passesRepository: PassesRepository
) {

  /**
   * Unlike the rejected case, this also clears the org's ignored pending request; the pending
   * status is recorded before refreshing.
   */
  suspend fun invoke(orgId: String) {
    // remove the ignored pending org request
    healthRepository.removeIgnoredPendingOrgRequest(orgId)
    // add pending org pass status
    passesRepository.createPendingRefreshOrgPassStatus(orgId)
    // refresh passes repo
    passesRepository.refreshAndCachePasses()
  }
}
