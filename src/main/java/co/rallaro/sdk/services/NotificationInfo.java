package co.rallaro.sdk.services;

/**
 * How the SDK's notifications look: the small icon (drawable resource), the color (color
 * resource) and the id of the geofence notification.
 */
public class NotificationInfo {
    private final int smallIcon;
    private final int color;
    private final int geoFenceNotificationId;

    public NotificationInfo(int smallIcon, int color, int geoFenceNotificationId) {
        this.smallIcon = smallIcon;
        this.color = color;
        this.geoFenceNotificationId = geoFenceNotificationId;
    }

    public int getSmallIcon() {
        return smallIcon;
    }

    public int getColor() {
        return color;
    }

    public int getGeoFenceNotificationId() {
        return geoFenceNotificationId;
    }
}
