/*
 * Holds a status code, an error code and an optional message.
 */
package co.rallaro.core

data class PresenceSoftwareUpdateStatus(
    val status: Int,
    val errorCode: Int,
    val message: String?
)
