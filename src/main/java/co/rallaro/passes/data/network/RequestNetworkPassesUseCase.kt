/*
 * Fetches passes over the network and folds the NetworkResponse into a smaller UseCaseResult: a
 * success carries the mapped Pass list, unauthorised becomes its own case, and the other error
 * kinds collapse into Error with their exception.
 */
package co.rallaro.passes.data.network

import co.rallaro.common.network.NetworkResponse
import co.rallaro.passes.core.Pass
import javax.inject.Inject

class RequestNetworkPassesUseCase @Inject constructor(
    private val passesNetwork: PassesNetwork
) {
    suspend operator fun invoke(): UseCaseResult {
        return when (val response = passesNetwork.getPasses()) {
            is NetworkResponse.Success -> {
                val passes = response.data.items.map { jsonPass -> jsonPass.toPass() }
                UseCaseResult.Success(passes)
            }
            is NetworkResponse.Error.UnknownNetworkError -> UseCaseResult.Error(response.exception)
            is NetworkResponse.Error.ServerError -> UseCaseResult.Error(response.exception)
            // Unauthorised is matched as a value, not with is, so it has no exception to pass on.
            NetworkResponse.Error.Unauthorised -> UseCaseResult.UnauthorisedError
            is NetworkResponse.Error.ApiError -> UseCaseResult.Error(response.exception)
        }
    }

    sealed class UseCaseResult {
        object UnauthorisedError : UseCaseResult()
        data class Success(val passes: List<Pass>) : UseCaseResult()
        data class Error(val e: Exception) : UseCaseResult()
    }
}
