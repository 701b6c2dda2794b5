/*
 * Sends the request with the default headers, then strips every Accept header, including any the
 * caller set.
 */
package co.rallaro.common.network.interceptors

import co.rallaro.common.network.UserAgentBuilder

import javax.inject.Inject

import okhttp3.Interceptor
import okhttp3.Response

class RemoveAcceptJsonInterceptor @Inject constructor(
    private val userAgentBuilder: UserAgentBuilder
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = createDefaultRequestBuilder(userAgentBuilder, chain)
            .removeHeader(HEADER_ACCEPT)
            .build()
        return chain.proceed(request)
    }
}
