/*
 * Sealed set of two contextual alerts: P2P off and P2P not supported.
 */
package co.rallaro.contextual

sealed class ContextualAlertState {
    object P2POff : ContextualAlertState()
    object P2PNotSupported : ContextualAlertState()
}
