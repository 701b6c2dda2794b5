/*
 * Holds either no pending requests or a list of pending request UI items.
 */
package co.rallaro.health.passActivity

sealed class RequestPendingState {
    object Empty : RequestPendingState()
    data class Pending(val items: List<PendingHealthRequestDocumentUi>) : RequestPendingState()
}
