/*
 * Pairs a scanner status code with an error code, both plain integers.
 */
package co.rallaro.core

data class ScannerStatus(
  val status: Int,
  val errorCode: Int
)
