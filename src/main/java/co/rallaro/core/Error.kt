package co.rallaro.core

/**
 * The failure case of Result, carrying the exception instead of a value.
 */
data class Error<T>(
  val exception: Exception
) : Result<T>()
