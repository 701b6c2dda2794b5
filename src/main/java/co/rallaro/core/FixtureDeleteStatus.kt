/*
 * Reports a fixture's delete outcome; isSuccess checks only that status equals 0.
 */
package co.rallaro.core

data class FixtureDeleteStatus(
  val fixtureId: String,
  val status: Int,
  val errorCode: Int
) {

  val isSuccess: Boolean
    get() = status == 0
}
