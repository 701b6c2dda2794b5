/*
 * Wraps suspending network calls in NetworkResponse, so callers get a value instead of an
 * exception. performRequest runs the request, and toNetworkErrorResponse maps an HttpException to
 * an error by its status code.
 */
@file:JvmName("NetworkResponseKt")

package co.rallaro.common.network

import co.rallaro.common.network.NetworkResponse.Error.ApiError
import co.rallaro.common.network.NetworkResponse.Error.ServerError
import co.rallaro.common.network.NetworkResponse.Error.Unauthorised
import co.rallaro.common.network.NetworkResponse.Error.UnknownNetworkError
import co.rallaro.common.network.NetworkResponse.Success

import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Any thrown Exception but a cancellation becomes a result. HttpException is mapped by status code, and everything
 * else is UnknownNetworkError.
 */
suspend fun <T> performRequest(request: suspend () -> T): NetworkResponse<T> =
    try {
        Success(request())
    } catch (exception: HttpException) {
        exception.toNetworkErrorResponse()
    } catch (throwable: CancellationException) {
        // CancellationException is itself an Exception, so this clause must stay before the
        // generic one, or coroutine cancellation would be swallowed as UnknownNetworkError.
        throw throwable
    } catch (throwable: Exception) {
        UnknownNetworkError(throwable)
    }

fun <T> HttpException.toNetworkErrorResponse(): NetworkResponse<T> =
    when(code()) {
        400  -> ApiError(this)
        401  -> Unauthorised
        500  -> ServerError(this)
        else -> ApiError(this)
    }
