/*
 * Wraps a non-null value of type T as the successful case of Result.
 */
package co.rallaro.core

data class Success<out T : Any>(val data: T) : Result<T>()
