/*
 * Sends a request to accept automatic sharing of test results for one organisation, then reduces
 * the network response to one of three outcomes.
 */
package co.rallaro.pass.health.data.network

import co.rallaro.common.network.NetworkResponse
import co.rallaro.pass.health.data.network.retrofit.request.JsonDocumentRequestBody

import javax.inject.Inject

class AcceptTestResultAutoShareRequestUseCase @Inject constructor(
    private val healthNetwork: HealthNetwork,
) {
    sealed class UseCaseResult {
        object Success : UseCaseResult()
        object UnauthorisedError : UseCaseResult()
        object Error : UseCaseResult()
    }

    suspend operator fun invoke(orgId: String): UseCaseResult {
        val requestBody = JsonDocumentRequestBody(orgId)

        // Any error other than Unauthorised collapses into the single Error object, so the
        // exception carried by the response is dropped here.
        return when (val response = healthNetwork.acceptTestDocumentAutoUploadRequest(requestBody)) {
            is NetworkResponse.Success -> UseCaseResult.Success
            is NetworkResponse.Error.Unauthorised -> UseCaseResult.UnauthorisedError
            else -> UseCaseResult.Error
        }
    }
}
