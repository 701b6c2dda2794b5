/*
 * Declares Retrofit suspend calls that create a verification session and fetch a credential by id.
 */
package co.rallaro.pxmobileid.data.network

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface MobleIdApiService {
    /**
     * Both calls return Response, so HTTP errors arrive as unsuccessful responses with a possibly
     * null body rather than thrown exceptions.
     */
    @POST("identity/me/credentials")
    suspend fun getVeriffSession(@Body sessionRequest: SessionRequest): Response<SessionResponse>

    @GET("identity/credentials/{credentialId}")
    suspend fun getVeriffCredentialById(@Path("credentialId") credentialId: String): Response<CredentialItem>
}
