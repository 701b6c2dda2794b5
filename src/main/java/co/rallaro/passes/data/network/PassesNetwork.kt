/*
 * Runs each passes API call inside performRequest, so callers get a NetworkResponse rather than
 * the raw API result. Fetching passes first asks the optional availability provider which features
 * are on and sends both flags with the request.
 */
package co.rallaro.passes.data.network

import co.rallaro.common.network.NetworkResponse
import co.rallaro.common.network.performRequest
import co.rallaro.passes.core.HealthAndMobileIdAvailabilityProvider
import co.rallaro.passes.data.network.retrofit.JsonPassesResponse
import co.rallaro.passes.data.network.retrofit.PassesApi
import co.rallaro.passes.data.network.retrofit.request.JsonAcceptPassRequestBody
import javax.inject.Inject

class PassesNetwork @Inject internal constructor(
    private val passesApi: PassesApi,
    private val healthAndMobileIdAvailabilityProvider: HealthAndMobileIdAvailabilityProvider?,
) {

    internal suspend fun getPasses(): NetworkResponse<JsonPassesResponse> =
        performRequest {
            // With no provider injected, both flags fall back to false, so the request is made as
            // if neither feature were available.
            val mobileIdActive = healthAndMobileIdAvailabilityProvider?.isMobileIdAvailable() ?: false
            val healthPassActive = healthAndMobileIdAvailabilityProvider?.isHealthPassAvailable() ?: false
            passesApi.getPasses(mobileIdActive, healthPassActive)
        }

    internal suspend fun acceptPass(id: String, request: JsonAcceptPassRequestBody): NetworkResponse<Unit> =
        performRequest {
            passesApi.acceptPass(id, request)
        }

    /**
     * Rejection sends only the pass id, while acceptance also sends a request body.
     */
    internal suspend fun rejectPass(id: String): NetworkResponse<Unit> =
        performRequest {
            passesApi.rejectPass(id)
        }
}
