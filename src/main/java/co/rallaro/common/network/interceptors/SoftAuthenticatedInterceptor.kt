/*
 * Interceptor for endpoints that work with or without a signed-in user. The first attempt gets
 * only Accept-Language and, when a non-empty token is stored, a Bearer header. A 401 goes through
 * checkFor401Response, and any retry it makes carries the full default headers.
 */
package co.rallaro.common.network.interceptors

import co.rallaro.common.network.OauthTokenProvider
import co.rallaro.common.network.UserAgentBuilder

import java.util.Locale

import javax.inject.Inject

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class SoftAuthenticatedInterceptor @Inject constructor(
    private val userAgentBuilder: UserAgentBuilder,
    private val oauthTokenProvider: OauthTokenProvider
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Captured before sending. If it was null and a token is stored by the time a 401 arrives,
        // the request is retried with that token.
        val oldToken = oauthTokenProvider.currentAccessToken
        val firstResponse = chain.proceed(requestBuilder(chain).build())
        return checkFor401Response(userAgentBuilder, oauthTokenProvider, firstResponse, oldToken, chain)
    }

    private fun requestBuilder(chain: Interceptor.Chain): Request.Builder {
        val requestBuilder = chain.request().newBuilder()

        val token = oauthTokenProvider.currentAccessToken
        val currentLocale = Locale.getDefault().toLanguageTag()
        if (currentLocale == DEFAULT_LANGUAGE) {
            requestBuilder.addHeader(HEADER_ACCEPT_LANGUAGE, "$currentLocale;q=1.0")
        } else {
            requestBuilder.addHeader(HEADER_ACCEPT_LANGUAGE, "$currentLocale;q=1.0, $DEFAULT_LANGUAGE;q=0.5")
        }

        if (!token.isNullOrEmpty()) {
            requestBuilder.addHeader(AUTH_HEADER, getAuthorizationHeader(token))
        }

        return requestBuilder
    }
}
