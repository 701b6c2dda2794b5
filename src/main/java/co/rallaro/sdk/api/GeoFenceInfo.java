package co.rallaro.sdk.api;

/**
 * A geofence around a reader's last known location.
 */
public class GeoFenceInfo {
    public String id;
    public double lat;
    public double lon;

    public GeoFenceInfo() {
    }

    public GeoFenceInfo(String id, double lat, double lon) {
        this.id = id;
        this.lat = lat;
        this.lon = lon;
    }
}
