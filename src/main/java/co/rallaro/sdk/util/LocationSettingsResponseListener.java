package co.rallaro.sdk.util;

/**
 * Told whether the location settings are met, or can't be changed to meet them.
 */
public interface LocationSettingsResponseListener {
    void onSuccess();

    void onFailureChangeUnavailable();
}
