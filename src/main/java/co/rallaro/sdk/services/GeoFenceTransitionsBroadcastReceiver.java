/*
 * Concrete receiver with empty handlers, so transitions accepted by the base class produce no
 * action.
 */
package co.rallaro.sdk.services;

import android.content.Intent;

public class GeoFenceTransitionsBroadcastReceiver extends BaseGeoFenceReceiver {

    @Override
    public void handleGeoFenceIntent(Intent intent) {

    }

    @Override
    public String getGeoFenceTransitionDetails() {
        return "";
    }
}
