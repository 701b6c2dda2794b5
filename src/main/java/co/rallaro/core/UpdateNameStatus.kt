/*
 * Reports a fixture's name-update outcome as a status and an error code.
 */
package co.rallaro.core

data class UpdateNameStatus(
  val fixtureId: String,
  val status: Int,
  val errorCode: Int
) {
  /**
   * True only when status is 0; errorCode is not consulted.
   */
  val isSuccess: Boolean
    get() = status == 0
}
