/*
 * The two answers RequestWidget reports, each carrying the request id.
 */
package co.rallaro.uicomponents.tappableActions

sealed class RequestWidgetStateOption {
    data class Accept(val id: String) : RequestWidgetStateOption()
    data class Decline(val id: String) : RequestWidgetStateOption()
}
