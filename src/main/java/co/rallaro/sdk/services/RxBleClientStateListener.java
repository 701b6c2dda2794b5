package co.rallaro.sdk.services;

import co.rallaro.sdk.ProxySDK;

/**
 * Hears changes of the phone's Bluetooth LE readiness.
 */
public interface RxBleClientStateListener {
    void onStateChanged(ProxySDK.RxBleClientState state);

    void onFailure(Throwable throwable);
}
