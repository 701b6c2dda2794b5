/*
 * Retrofit endpoint that fetches config.json and returns the raw Response so callers can check the
 * status.
 */
package co.rallaro.remoteconfig.data.network

import retrofit2.Response
import retrofit2.http.GET

internal interface RemoteConfigApi {
    @GET("config.json")
    suspend fun getConfig(): Response<JsonRemoteConfigResponse>
}
