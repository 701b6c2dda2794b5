/*
 * Holds an outcome: Success carries data, Error carries an exception.
 */
package co.rallaro.common

sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error<out T>(val exception: Exception) : Result<T>()
}
