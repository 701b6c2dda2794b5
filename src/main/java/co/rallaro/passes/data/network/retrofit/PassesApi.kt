/*
 * Declares the Retrofit endpoints for listing passes and for accepting or rejecting one, as
 * suspend calls that must run inside a coroutine.
 */
package co.rallaro.passes.data.network.retrofit

import co.rallaro.passes.data.network.retrofit.request.JsonAcceptPassRequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface PassesApi {

    /**
     * The two flags are sent as query parameters, for example
     * hasMobileId=true&hasHealthPass=false.
     */
    @GET("identity/me/passes")
    suspend fun getPasses(
        @Query("hasMobileId") hasMobileId: Boolean,
        @Query("hasHealthPass") hasHealthPass: Boolean,
    ): JsonPassesResponse

    @POST("identity/passes/{id}/action/accept")
    suspend fun acceptPass(
        @Path("id") id: String,
        @Body request: JsonAcceptPassRequestBody
    )

    @POST("identity/passes/{id}/action/reject")
    suspend fun rejectPass(
        @Path("id") id: String
    )
}
