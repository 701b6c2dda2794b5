/*
 * Sends acceptance of an organization pass through PassesNetwork.acceptPass, using the pass id and
 * the given request body, and maps the network response to a small result type.
 */
package co.rallaro.passes.data.network

import co.rallaro.common.network.NetworkResponse
import co.rallaro.passes.core.Pass
import co.rallaro.passes.data.network.retrofit.request.JsonAcceptPassRequestBody
import javax.inject.Inject

class ApprovePassDataSource @Inject constructor(
    private val passesNetwork: PassesNetwork,
) {

    /**
     * Unauthorised is kept apart from Error so callers can react to it separately; other failures
     * carry their exception.
     */
    sealed class UseCaseResult {
        object Success : UseCaseResult()
        object UnauthorisedError : UseCaseResult()
        data class Error(val e: Exception) : UseCaseResult()
    }

    suspend operator fun invoke(
        pass: Pass.Organization,
        request: JsonAcceptPassRequestBody
    ): UseCaseResult {
        // ApiError, ServerError and UnknownNetworkError all become Error with their exception, and
        // any success body is discarded.
        return when (val network = passesNetwork.acceptPass(pass.id, request)) {
            is NetworkResponse.Error.ApiError -> UseCaseResult.Error(network.exception)
            is NetworkResponse.Error.ServerError -> UseCaseResult.Error(network.exception)
            is NetworkResponse.Success -> UseCaseResult.Success
            is NetworkResponse.Error.Unauthorised ->UseCaseResult.UnauthorisedError
            is NetworkResponse.Error.UnknownNetworkError -> UseCaseResult.Error(network.exception)
        }
    }
}
