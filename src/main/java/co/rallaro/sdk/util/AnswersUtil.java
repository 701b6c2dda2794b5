/*
 * Forwards five analytics calls to a MarketAwareAnalyticsLogListener and drops each call while no
 * listener is set.
 */
package co.rallaro.sdk.util;

/**
 * Passes the SDK services' analytics events to the app's listener, when one is set.
 */
public class AnswersUtil {
    /**
     * Null until setListener is called; passing null turns forwarding off again.
     */
    private MarketAwareAnalyticsLogListener listener;

    public void setListener(MarketAwareAnalyticsLogListener listener) {
        this.listener = listener;
    }

    public void logGeoFenceError(String error) {
        if (listener != null) listener.logGeoFenceError(error);
    }

    public void logEnterGeoFence(double latitude, double longitude, String fenceId) {
        if (listener != null) listener.logEnterGeoFence(latitude, longitude, fenceId);
    }

    public void logEnterGeoFenceWithoutBluetooth(double latitude, double longitude, String fenceId) {
        if (listener != null) listener.logEnterGeoFenceWithoutBluetooth(latitude, longitude, fenceId);
    }

    /**
     * The fence id comes first here but last in the enter calls, matching the listener's own
     * order.
     */
    public void logAddGeoFence(String fenceId, double latitude, double longitude) {
        if (listener != null) listener.logAddGeoFence(fenceId, latitude, longitude);
    }

    public void logPushNotificationReceived(String event) {
        if (listener != null) listener.logPushNotificationReceived(event);
    }
}
