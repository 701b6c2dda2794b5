/*
 * Rejects a vaccination document request for one organisation. The id goes into a JSON document
 * body, and the network outcome becomes Success, UnauthorisedError or an Error carrying the
 * exception.
 */
package co.rallaro.pass.health.data.network

import co.rallaro.common.network.NetworkResponse
import co.rallaro.pass.health.data.network.retrofit.request.JsonDocumentRequestBody

import javax.inject.Inject

class RejectVaccinationRequestUseCase @Inject constructor(
    private val healthNetwork: HealthNetwork,
) {
    sealed class UseCaseResult {
        object Success : UseCaseResult()
        object UnauthorisedError : UseCaseResult()
        data class Error(val e: Exception) : UseCaseResult()
    }

    suspend operator fun invoke(orgId: String): UseCaseResult {
        val requestBody = JsonDocumentRequestBody(orgId)

        // ApiError, ServerError and UnknownNetworkError are listed separately rather than under a
        // catch-all branch. This keeps each one's exception and makes the compiler demand a branch
        // for every response kind.
        return when (val response = healthNetwork.rejectVaccinationDocumentRequest(requestBody)) {
            is NetworkResponse.Success -> UseCaseResult.Success
            is NetworkResponse.Error.Unauthorised -> UseCaseResult.UnauthorisedError
            is NetworkResponse.Error.ApiError -> UseCaseResult.Error(response.exception)
            is NetworkResponse.Error.ServerError -> UseCaseResult.Error(response.exception)
            is NetworkResponse.Error.UnknownNetworkError -> UseCaseResult.Error(response.exception)
        }
    }
}
