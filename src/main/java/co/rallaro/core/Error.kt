/*
 * Wraps an exception as a Result of non-null type T.
 */
package co.rallaro.core

data class Error<T : Any>(
  val exception: Exception
) : Result<T>()
