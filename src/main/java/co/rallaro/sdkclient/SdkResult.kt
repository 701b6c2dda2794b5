/*
 * Holds either a non-null success value or a Throwable, and is covariant in both type parameters.
 */
package co.rallaro.sdkclient

sealed class SdkResult<out T : Any, out E : Throwable> {

    data class Success<out T : Any, out E : Throwable>(val value: T) : SdkResult<T, E>()

    data class Error<out T : Any, out E : Throwable>(val e: E) : SdkResult<T, E>()
}
