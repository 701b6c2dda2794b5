/*
 * Holds a presence configure result; success needs status 0 with errorCode 2.
 */
package co.rallaro.core

data class PresenceConfigureStatus(
    val status: Int,
    val errorCode: Int,
    val message: String?
) {
    val isSuccess: Boolean
        get() = status == 0 && errorCode == 2

    val isError: Boolean
        get() = status == 1
}
