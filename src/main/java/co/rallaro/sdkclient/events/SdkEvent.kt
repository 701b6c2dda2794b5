/*
 * Defines a closed set of SDK event types that the event listener passes to its callback, so
 * receivers can branch over every case with an exhaustive when.
 */
package co.rallaro.sdkclient.events

import co.rallaro.sdk.api.ProxyEvent

sealed class SdkEvent {
    /**
     * A singleton object because its source callback carries no ProxyEvent payload.
     */
    object AuthRemovedEvent : SdkEvent()
    /**
     * Each data class wraps the nullable ProxyEvent from its callback, so equality and toString
     * follow that payload.
     */
    data class InvalidateTokens(val e: ProxyEvent?): SdkEvent()
    data class RefreshTokens(val e: ProxyEvent?): SdkEvent()
    data class AuthRefreshEvent(val e: ProxyEvent?): SdkEvent()
    data class AuthDeleteEvent(val e: ProxyEvent?): SdkEvent()
    data class AccessUpdateEvent(val e: ProxyEvent?): SdkEvent()
    data class AccessAddEvent(val e: ProxyEvent?): SdkEvent()
    data class AccessDeleteEvent(val e: ProxyEvent?): SdkEvent()
    data class CardUpdateEvent(val e: ProxyEvent?): SdkEvent()
    data class CardAddEvent(val e: ProxyEvent?): SdkEvent()
    data class CardDeleteEvent(val e: ProxyEvent?): SdkEvent()
    data class DeviceUpdateEvent(val e: ProxyEvent?): SdkEvent()
    data class DeviceAddEvent(val e: ProxyEvent?): SdkEvent()
    data class DeviceDeleteEvent(val e: ProxyEvent?): SdkEvent()
    data class UserUpdateEvent(val e: ProxyEvent?): SdkEvent()
    data class ClientPushNotification(val e: ProxyEvent?): SdkEvent()
}
