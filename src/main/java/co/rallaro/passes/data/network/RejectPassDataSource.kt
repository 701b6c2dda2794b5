/*
 * Rejects an organization pass through PassesNetwork and folds the network outcome into a smaller
 * result type for callers.
 */
package co.rallaro.passes.data.network

import co.rallaro.common.network.NetworkResponse
import co.rallaro.passes.core.Pass
import javax.inject.Inject

class RejectPassDataSource @Inject constructor(
    private val passesNetwork: PassesNetwork,
) {

    /**
     * Callers see three outcomes: success, unauthorised kept on its own, and every other failure
     * carrying its exception.
     */
    sealed class UseCaseResult {
        object Success : UseCaseResult()
        data class Error(val e: Exception) : UseCaseResult()
        object UnauthorisedError : UseCaseResult()
    }

    /**
     * API, server and unknown network errors all map to Error with the response's exception, so
     * callers cannot tell them apart.
     */
    suspend operator fun invoke(pass: Pass.Organization): RejectPassDataSource.UseCaseResult =
        when (val response = passesNetwork.rejectPass(pass.id)) {
            is NetworkResponse.Error.ApiError -> RejectPassDataSource.UseCaseResult.Error(response.exception)
            is NetworkResponse.Error.ServerError -> RejectPassDataSource.UseCaseResult.Error(response.exception)
            is NetworkResponse.Success -> RejectPassDataSource.UseCaseResult.Success
            is NetworkResponse.Error.Unauthorised -> UseCaseResult.UnauthorisedError
            is NetworkResponse.Error.UnknownNetworkError ->
                RejectPassDataSource.UseCaseResult.Error(response.exception)
        }
}
