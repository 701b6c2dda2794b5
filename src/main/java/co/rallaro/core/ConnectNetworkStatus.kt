/*
 * Maps a fixture's status and error code to flags: status 0 with codes 1 or 2 reports command
 * progress; status 1 selects error kinds.
 */
package co.rallaro.core

data class ConnectNetworkStatus(
  val fixtureId: String,
  val status: Int,
  val errorCode: Int,
  val message: String?
) {
  /**
   * Under status 1, codes 3 and 6 match no flag.
   */
  private val FIXTURE_CONFIGURE_ERROR_CODES = arrayListOf(1, 2, 4, 5, 7, 8)

  val commandFetched: Boolean
    get() = status == 0 && errorCode == 1

  val commandTransmitted: Boolean
    get() = status == 0 && errorCode == 2

  /**
   * JvmName forces a Java getter named getIsConfigureError instead of isConfigureError.
   */
  @get:JvmName("getIsConfigureError")
  val isConfigureError: Boolean
    get() = status == 1 && FIXTURE_CONFIGURE_ERROR_CODES.contains(errorCode)

  @get:JvmName("getIsCommandNotEnqueuedError")
  val isCommandNotEnqueuedError: Boolean
    get() = status == 1 && errorCode == 9

  @get:JvmName("getIsConfigureHttpError")
  val isConfigureHttpError: Boolean
    get() = status == 1 && errorCode == 10

  @get:JvmName("getIsConfigureCommandNotWritten")
  val isConfigureCommandNotWritten: Boolean
    get() = status == 1 && errorCode == 11
}
