/*
 * Sends each request with the default headers and no Authorization, and returns the response with
 * no 401 handling.
 */
package co.rallaro.common.network.interceptors

import co.rallaro.common.network.UserAgentBuilder

import javax.inject.Inject

import okhttp3.Interceptor
import okhttp3.Response

class UnauthenticatedInterceptor @Inject constructor(
    private val userAgentBuilder: UserAgentBuilder
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = createDefaultRequestBuilder(userAgentBuilder, chain).build()
        return chain.proceed(request)
    }
}
