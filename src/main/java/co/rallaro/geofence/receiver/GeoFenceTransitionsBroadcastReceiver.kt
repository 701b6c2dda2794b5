/*
 * Receives broadcasts, fills its injected handler from the component that GeoFenceProvider returns
 * for the context, and forwards only intents whose action equals GEO_FENCE_TRANSITION to that
 * handler's onIntent; a null intent or any other action is ignored.
 */
package co.rallaro.geofence.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import co.rallaro.geofence.GeoFenceProvider

import javax.inject.Inject

import timber.log.Timber

class GeoFenceTransitionsBroadcastReceiver : BroadcastReceiver() {

    @Inject
    lateinit var geoFenceBroadcastHandler: GeoFenceBroadcastHandler

    override fun onReceive(context: Context, intent: Intent?) {
        // Injection runs on every receive, before the lateinit handler is read, since reading it
        // uninjected would throw.
        initDagger(context)
        intent?.let {
            if (it.action != null && it.action == GEO_FENCE_TRANSITION) {
                Timber.i("Received geoFence transition")
                geoFenceBroadcastHandler.onIntent(it)
            }
        }
    }

    private fun initDagger(context: Context) {
        GeoFenceProvider.getComponent(context).inject(this)
    }

    companion object {
        var GEO_FENCE_TRANSITION = "co.rallaro.sdk.services.GEO_FENCE_TRANSITION"
    }
}
