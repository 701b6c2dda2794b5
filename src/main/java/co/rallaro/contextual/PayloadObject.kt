/*
 * Result of building QR text: encoded data on success, otherwise Fail.
 */
package co.rallaro.contextual

sealed class PayloadObject {
    data class Success(val qrData: String) : PayloadObject()
    object Fail : PayloadObject()
}
