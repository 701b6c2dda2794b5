/*
 * Interceptor for endpoints that need a signed-in user. With no usable access token it returns a
 * locally built 400 response, so nothing is sent over the network. Otherwise it sends the request
 * with the default headers plus a Bearer token and passes the response to checkFor401Response,
 * which may refresh the token and retry once.
 */
package co.rallaro.common.network.interceptors

import co.rallaro.common.network.OauthTokenProvider
import co.rallaro.common.network.UserAgentBuilder

import java.net.HttpURLConnection

import javax.inject.Inject

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class AuthenticatedInterceptor @Inject constructor(
    private val userAgentBuilder: UserAgentBuilder,
    private val oauthTokenProvider: OauthTokenProvider
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Kept as the token the first attempt used, so checkFor401Response can tell whether
        // another call replaced it in the meantime.
        val authToken = oauthTokenProvider.currentAccessToken
        // No token available: answer locally instead of calling the server
        if (authToken.isNullOrBlank()) {
            return Response.Builder()
                .code(HttpURLConnection.HTTP_BAD_REQUEST)
                .protocol(Protocol.HTTP_2)
                .message("Synthetic Bad Request")
                .body("Synthetic Bad Request".toResponseBody("text/plain".toMediaType()))
                .request(chain.request())
                .build()
        }

        val request = requestBuilder(chain).build()
        val firstResponse = chain.proceed(request)
        return checkFor401Response(userAgentBuilder, oauthTokenProvider, firstResponse, authToken, chain)
    }

    /**
     * Reads the token from the provider again rather than reusing the value checked in intercept.
     */
    private fun requestBuilder(chain: Interceptor.Chain): Request.Builder {
        return createDefaultRequestBuilder(userAgentBuilder, chain)
            .addHeader(AUTH_HEADER, getAuthorizationHeader (oauthTokenProvider.currentAccessToken))
    }
}
