/*
 * Rejects a test document request for one organisation. The organisation id is wrapped in a JSON
 * document body, and the network response is mapped onto a small result type the caller can branch
 * on.
 */
package co.rallaro.pass.health.data.network

import co.rallaro.common.network.NetworkResponse
import co.rallaro.pass.health.data.network.retrofit.request.JsonDocumentRequestBody

import javax.inject.Inject

class RejectTestResultRequestUseCase @Inject constructor(
    private val healthNetwork: HealthNetwork,
) {
    sealed class UseCaseResult {
        object Success : UseCaseResult()
        object UnauthorisedError : UseCaseResult()
        data class Error(val e: Exception) : UseCaseResult()
    }

    suspend operator fun invoke(orgId: String): UseCaseResult {
        val requestBody = JsonDocumentRequestBody(orgId)

        // There is no else branch, so the compiler requires a branch for every response kind. Each
        // of the three failure kinds keeps its exception.
        return when (val response = healthNetwork.rejectTestDocumentRequest(requestBody)) {
            is NetworkResponse.Success -> UseCaseResult.Success
            is NetworkResponse.Error.Unauthorised -> UseCaseResult.UnauthorisedError
            is NetworkResponse.Error.ApiError -> UseCaseResult.Error(response.exception)
            is NetworkResponse.Error.ServerError -> UseCaseResult.Error(response.exception)
            is NetworkResponse.Error.UnknownNetworkError -> UseCaseResult.Error(response.exception)
        }
    }
}
