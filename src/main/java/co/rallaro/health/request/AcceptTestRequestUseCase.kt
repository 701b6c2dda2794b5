/*
 * Accepts an organization's test-result request. It reads the current health pass status and sends
 * the user to the test flow when there is no pass or no test result on it. Otherwise it asks the
 * repository to auto-share the test result with the organization, and on success it marks the
 * request fulfilled for that organization.
 */
package co.rallaro.health.request

import co.rallaro.core.HealthRequestFulfilledUseCase
import co.rallaro.pass.health.data.HealthRepository
import co.rallaro.pass.health.data.models.HealthStatus

import javax.inject.Inject

class AcceptTestRequestUseCase @Inject constructor(
    private val healthRepository: HealthRepository,
    private val healthRequestFulfilledUseCase: HealthRequestFulfilledUseCase
) {

    sealed class AcceptTestRequestUseCaseResult {
        object TestFlowRequired : AcceptTestRequestUseCaseResult()
        object Accepted : AcceptTestRequestUseCaseResult()
        object AcceptError : AcceptTestRequestUseCaseResult()
    }

    suspend operator fun invoke(
        orgId: String
    ): AcceptTestRequestUseCaseResult {
        val status = healthRepository.getCurrentHealthPassStatus()
        return when (status) {
            is HealthStatus.NotSet -> AcceptTestRequestUseCaseResult.TestFlowRequired
            is HealthStatus.Initiated -> {
                val pass = status.data

                // A pass that exists but has no test result still needs the test flow, and the
                // early return skips the share call entirely.
                if (!pass.isTestResultAvailable()) {
                    return AcceptTestRequestUseCaseResult.TestFlowRequired
                }

                val response = healthRepository.acceptTestResultAutoShare(
                    orgId = orgId
                )
                // The fulfilled use case runs only after the share reports success, so a failed
                // share never marks the request fulfilled and yields AcceptError instead.
                if (response) {
                    healthRequestFulfilledUseCase.invoke(
                        orgId = orgId
                    )
                    AcceptTestRequestUseCaseResult.Accepted
                } else {
                    AcceptTestRequestUseCaseResult.AcceptError
                }
            }
        }
    }
}
