/*
 * Wraps a value so a LiveData observer acts on it only once. consume and getContentIfNotHandled
 * each return the content on their first call and null after that, and each keeps its own flag.
 * peek always returns the content.
 */
package co.rallaro.common.ui.livedata.event

open class Event<T>(private val content: T) {
  var consumed: Boolean = false
    private set // Allow external read but not write

  fun consume(): T? {
    return if (consumed) {
      null
    } else {
      consumed = true
      content
    }
  }

  fun peek(): T = content

  var hasBeenHandled = false
    private set // Allow external read but not write

  fun getContentIfNotHandled(): T? {
    return if (hasBeenHandled) {
      null
    } else {
      hasBeenHandled = true
      content
    }
  }

  /**
   * Equality and the hash cover content and consumed only, so hasBeenHandled has no effect on
   * either.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as Event<*>

    if (content != other.content) return false
    if (consumed != other.consumed) return false

    return true
  }

  override fun hashCode(): Int {
    var result = content?.hashCode() ?: 0
    result = 31 * result + consumed.hashCode()
    return result
  }
}
