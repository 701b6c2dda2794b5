/*
 * Adapts ProxyEventListener callbacks into SdkEvent values delivered through one lambda, which
 * runs directly on whichever thread raises the callback.
 */
package co.rallaro.sdkclient.events

import co.rallaro.sdk.api.ProxyEvent
import co.rallaro.sdk.util.ProxyEventListener
import timber.log.Timber

class SdkEventsListener(val onSdkEvent: (SdkEvent) -> Unit) : ProxyEventListener {

    /**
     * Only logged; no SdkEvent is emitted for an auth revoke.
     */
    override fun onAuthRevokeEvent(event: ProxyEvent?) {
        Timber.d("onAuthRevokeEvent: $event")
    }
    override fun onAuthRemovedEvent() {
        onSdkEvent(SdkEvent.AuthRemovedEvent)
    }
    override fun onInvalidateTokens(event: ProxyEvent?) {
        Timber.d("onInvalidateTokens: $event")
        onSdkEvent(SdkEvent.InvalidateTokens(event))
    }
    override fun onRefreshTokens(event: ProxyEvent?) {
        Timber.d("onRefreshTokens: $event")
        onSdkEvent(SdkEvent.RefreshTokens(event))
    }
    /**
     * Card updates produce neither a log line nor an SdkEvent.
     */
    override fun onCardUpdate(cardId: String) {}
}
