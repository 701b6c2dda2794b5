/*
 * Carries a typed message with an optional target id and a payload, stamped with its creation time
 * in epoch milliseconds unless a time is passed in.
 */
package co.rallaro.core

data class AppMessage(
    val messageType: MessageType,
    val messageTarget: String?,
    val messageData: Any?,
    val time: Long = System.currentTimeMillis()
)
