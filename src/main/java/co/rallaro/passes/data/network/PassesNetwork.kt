package co.rallaro.passes.data.network

import co.rallaro.common.network.NetworkResponse
import co.rallaro.passes.core.HealthAndMobileIdAvailabilityProvider
import co.rallaro.passes.data.network.retrofit.JsonPassesResponse
import co.rallaro.passes.data.network.retrofit.PassesApi
import co.rallaro.passes.data.network.retrofit.request.JsonAcceptPassRequestBody
import retrofit2.HttpException
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class PassesNetwork @Inject internal constructor(
    private val passesApi: PassesApi,
    private val healthAndMobileIdAvailabilityProvider: HealthAndMobileIdAvailabilityProvider?,
) {

    internal suspend fun getPasses(): NetworkResponse<JsonPassesResponse> =
        try {
            // With no availability provider injected, both flags are sent as false.
            val mobileIdActive = healthAndMobileIdAvailabilityProvider?.isMobileIdAvailable() ?: false
            val healthPassActive = healthAndMobileIdAvailabilityProvider?.isHealthPassAvailable() ?: false
            NetworkResponse.Success(passesApi.getPasses(mobileIdActive, healthPassActive))
        } catch (e: HttpException) {
            e.toNetworkErrorResponse()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            NetworkResponse.Error.UnknownNetworkError(e)
        }

    internal suspend fun acceptPass(id: String, request: JsonAcceptPassRequestBody): NetworkResponse<Unit> =
        try {
            // Any call that returns without throwing counts as success, and nothing from the reply
            // is read.
            passesApi.acceptPass(id, request)
            NetworkResponse.Success(Unit)
        } catch (e: HttpException) {
            e.toNetworkErrorResponse()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            NetworkResponse.Error.UnknownNetworkError(e)
        }

    internal suspend fun rejectPass(id: String): NetworkResponse<Unit> =
        try {
            passesApi.rejectPass(id)
            NetworkResponse.Success(Unit)
        } catch (e: HttpException) {
            e.toNetworkErrorResponse()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            NetworkResponse.Error.UnknownNetworkError(e)
        }

    /**
     * Only 500 maps to ServerError, so other 5xx codes such as 503 fall through to ApiError. 401
     * becomes Unauthorised, which carries no exception.
     */
    private fun <T> HttpException.toNetworkErrorResponse(): NetworkResponse<T> =
        when (code()) {
            500 -> NetworkResponse.Error.ServerError(this)
            400 -> NetworkResponse.Error.ApiError(this)
            401 -> NetworkResponse.Error.Unauthorised
            else -> NetworkResponse.Error.ApiError(this)
        }
}
