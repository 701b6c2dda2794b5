/*
 * Shared helpers for the interceptors that build requests with the default headers and recover
 * from 401 responses. Each interceptor sends its first attempt and then hands the response to
 * checkFor401Response. That function returns the response, retries with a token another call
 * already stored, or calls refreshOAuthToken to get a new token and retry. Every retry is rebuilt
 * from the chain's original request, so headers added for the first attempt are not carried over.
 */
@file:JvmName("CommonKt")

package co.rallaro.common.network.interceptors

import co.rallaro.common.network.OauthTokenProvider
import co.rallaro.common.network.UserAgentBuilder

import java.net.HttpURLConnection
import java.util.Locale

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Copies the chain's request and adds User-Agent and a JSON Accept header, plus Accept-Version
 * when the caller set none, then an Accept-Language list.
 */
fun createDefaultRequestBuilder(
    userAgentBuilder: UserAgentBuilder,
    chain: Interceptor.Chain
): Request.Builder {
    val acceptVersion = chain.request().header(HEADER_ACCEPT_VERSION)
    val requestBuilder = chain.request().newBuilder()
        .addHeader(HEADER_USER_AGENT, userAgentBuilder.build())
        .addHeader(HEADER_ACCEPT, HEADER_ACCEPT_JSON)

    if (acceptVersion == null) {
        requestBuilder.addHeader(HEADER_ACCEPT_VERSION, ACCEPT_VERSION)
    }

    val currentLocale = Locale.getDefault().toLanguageTag()
    // For example, fr-FR gives "fr-FR;q=1.0, en-US;q=0.5", while en-US gives only "en-US;q=1.0",
    // so the default language is not listed twice.
    if (currentLocale == DEFAULT_LANGUAGE) {
        requestBuilder.addHeader(HEADER_ACCEPT_LANGUAGE, String.format("%s;q=1.0", currentLocale))
    } else {
        requestBuilder.addHeader(HEADER_ACCEPT_LANGUAGE, String.format("%s;q=1.0, $DEFAULT_LANGUAGE;q=0.5", currentLocale))
    }

    return requestBuilder
}

fun checkFor401Response(
    userAgentBuilder: UserAgentBuilder,
    oauthTokenProvider: OauthTokenProvider,
    response: Response,
    existingAccessToken: String?,
    chain: Interceptor.Chain
): Response {
    // Acts only on a 401 when a token is stored. The same token as the first attempt means the
    // server rejected it and a refresh is needed, a different token is retried at once, and a null
    // token leaves the 401 as it is.
    return if (response.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
        val newToken = oauthTokenProvider.currentAccessToken
        if (newToken != null) {
            if (newToken == existingAccessToken) {
                refreshOAuthToken(userAgentBuilder, oauthTokenProvider, chain, response)
            } else {
                // Something else already refreshed the token
                response.body?.close()
                chain.proceed(
                    createDefaultRequestBuilder(userAgentBuilder, chain)
                        .addHeader(AUTH_HEADER, getAuthorizationHeader(newToken))
                        .build()
                )
            }
        } else {
            response
        }
    } else {
        response
    }
}

/**
 * On a top-level function this locks the file's class, so refreshes from all interceptors run one
 * at a time.
 */
@Synchronized
fun refreshOAuthToken(
    userAgentBuilder: UserAgentBuilder,
    oauthTokenProvider: OauthTokenProvider,
    chain: Interceptor.Chain, response: Response
): Response {
    // If the refresh is successful then proceed with the new token
    return if (oauthTokenProvider.refreshTokens()) {
        // The 401 body is closed before chain.proceed is called again on the same chain.
        response.body?.close()
        val requestBuilder = createDefaultRequestBuilder(userAgentBuilder, chain)
        oauthTokenProvider.currentAccessToken?.let {
            requestBuilder.addHeader(AUTH_HEADER, getAuthorizationHeader(it))
        }
        chain.proceed(requestBuilder.build())
    } else {
        // Failed to refresh the token so return the 401 response
        response
    }
}

fun getAuthorizationHeader(accessToken: String?): String {
    return String.format(AUTH_HEADER_BEARER_FORMAT, accessToken)
}

const val HEADER_ACCEPT: String = "Accept"
private const val HEADER_ACCEPT_JSON: String = "application/json"
private const val HEADER_ACCEPT_VERSION: String = "Accept-Version"

private const val HEADER_USER_AGENT: String = "User-Agent"
const val HEADER_ACCEPT_LANGUAGE = "Accept-Language"
const val AUTH_HEADER: String = "Authorization"
const val AUTH_HEADER_BEARER_FORMAT: String = "Bearer %s"

const val DEFAULT_LANGUAGE = "en-US"
private const val ACCEPT_VERSION: String = "2021-01-07"
