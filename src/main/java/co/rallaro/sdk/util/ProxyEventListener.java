package co.rallaro.sdk.util;

import co.rallaro.sdk.api.ProxyEvent;

/**
 * Hears the SDK's events: sign-in state changes and changes of cards, accesses, readers and the
 * user pushed by the backend. Every method does nothing unless overridden.
 */
public interface ProxyEventListener {
    default void onAuthDeleteEvent(ProxyEvent event) {}

    default void onAuthRevokeEvent(ProxyEvent event) {}

    default void onAuthRefreshEvent(ProxyEvent event) {}

    /** The session was ended by the backend, for instance when the refresh token was refused. */
    default void onAuthRemovedEvent() {}

    default void onInvalidateTokens(ProxyEvent event) {}

    default void onRefreshTokens(ProxyEvent event) {}

    default void onCardUpdate(String cardId) {}

    default void onCardAddEvent(ProxyEvent event) {}

    default void onCardUpdateEvent(ProxyEvent event) {}

    default void onCardDeleteEvent(ProxyEvent event) {}

    default void onAccessAddEvent(ProxyEvent event) {}

    default void onAccessUpdateEvent(ProxyEvent event) {}

    default void onAccessDeleteEvent(ProxyEvent event) {}

    default void onDeviceAddEvent(ProxyEvent event) {}

    default void onDeviceUpdateEvent(ProxyEvent event) {}

    default void onDeviceDeleteEvent(ProxyEvent event) {}

    default void onUserUpdateEvent(ProxyEvent event) {}

    default void onClientPushNotification(ProxyEvent event) {}
}
