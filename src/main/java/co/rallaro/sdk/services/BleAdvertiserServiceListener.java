package co.rallaro.sdk.services;

/**
 * Hears the advertiser service: whether it started, and its status changes.
 */
public interface BleAdvertiserServiceListener {
    void onAdvertiserStatus(int status, int errorCode);

    void onStart(boolean success);
}
