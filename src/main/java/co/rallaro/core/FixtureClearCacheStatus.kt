/*
 * Reports a fixture's cache-clear outcome; success checks only status 0, not errorCode.
 */
package co.rallaro.core

data class FixtureClearCacheStatus(
  val fixtureId: String,
  val status: Int,
  val errorCode: Int
) {

  val isSuccess: Boolean
    get() = status == 0
}
