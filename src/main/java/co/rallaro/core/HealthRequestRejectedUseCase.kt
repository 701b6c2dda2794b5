/*
 * Creates a pending-refresh org pass status, then refreshes and caches passes, suspending through
 * both in order.
 */
package co.rallaro.core

import co.rallaro.passes.core.PassesRepository
import javax.inject.Inject

class HealthRequestRejectedUseCase @Inject constructor(
  private val passesRepository: PassesRepository
) {

  suspend fun invoke(orgId: String) {
    passesRepository.createPendingRefreshOrgPassStatus(orgId)
    passesRepository.refreshAndCachePasses()
  }
}
