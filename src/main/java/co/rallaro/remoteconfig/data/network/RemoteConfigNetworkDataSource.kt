/*
 * Calls the config endpoint once and turns either the HTTP outcome or a thrown exception into a
 * NetworkResponse value, so callers get a result instead of an exception.
 */
package co.rallaro.remoteconfig.data.network

import co.rallaro.common.network.NetworkResponse
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

internal class RemoteConfigNetworkDataSource @Inject constructor(private val remoteConfigApi: RemoteConfigApi) {
    suspend operator fun invoke(): NetworkResponse<JsonRemoteConfigResponse> =
        try {
            val response = remoteConfigApi.getConfig()
            // Statuses 200 to 204 succeed only with a body, so an empty body becomes ApiError. A
            // 404 becomes ApiError, while 503 or a 302 falls to ServerError.
            when (response.code()) {
                in 200..204 -> {
                    val body = response.body()

                    if (body != null) {
                        NetworkResponse.Success(body)
                    } else {
                        NetworkResponse.Error.ApiError(RuntimeException("Error getting remote config: response body is empty"))
                    }
                }
                // 401 must come before the 400..499 range because when takes the first matching
                // branch; otherwise it would become ApiError.
                401 -> NetworkResponse.Error.Unauthorised
                in 400..499 -> NetworkResponse.Error.ApiError(RuntimeException("Error getting remote config: ${response.errorBody()?.string()}"))
                else -> NetworkResponse.Error.ServerError(RuntimeException("Error getting remote config: ${response.errorBody()?.string()}"))
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so coroutine cancellation still propagates instead of
            // becoming an UnknownNetworkError.
            throw e
        } catch (e: Exception) {
            // Connection failures, parse errors and any other exception apart from cancellation
            // end here rather than reaching the caller.
            NetworkResponse.Error.UnknownNetworkError(e)
        }
}
