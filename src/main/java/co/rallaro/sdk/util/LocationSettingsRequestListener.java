package co.rallaro.sdk.util;

/**
 * Told whether the phone's location settings allow finding readers.
 */
public interface LocationSettingsRequestListener {
    void onLocationUsable();

    void onLocationUnusable();
}
