/*
 * Decodes a presence command's progress: status 0 reports enqueue results, status 1 reports write
 * results.
 */
package co.rallaro.core

data class PresenceCommandStatus(
  val presenceId: String,
  val commandTypeId: String,
  val status: Int,
  val code: Int
) {

  val isWriteSuccess: Boolean
    get() = status == 1
        && code == 2

  val isWriteFailure: Boolean
    get() = status == 1
        && code == 3

  val isEnqueueSuccess: Boolean
    get() = status == 0
        && code == 0

  /**
   * Pairs outside these four, like status 1 code 0, set no flag.
   */
  val isEnqueueFailure: Boolean
    get() = status == 0
        && code == 1
}
