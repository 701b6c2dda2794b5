package co.rallaro.geofence.receiver

import android.content.Context
import android.content.Intent
import co.rallaro.sdk.services.BaseGeoFenceReceiver
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofenceStatusCodes
import com.google.android.gms.location.GeofencingEvent
import timber.log.Timber

/**
 * Reads a Play services geofence transition and hands it to the SDK's rules for a site
 * (BaseGeoFenceReceiver): only with a signed-in user; entering or dwelling starts the Bluetooth
 * services, or tells the user why they can't start.
 */
class GeoFenceBroadcastHandler(private val appContext: Context) : BaseGeoFenceReceiver() {

    private var transitionDetails = ""

    fun onIntent(intent: Intent) {
        onReceive(appContext, intent)
    }

    override fun handleGeoFenceIntent(intent: Intent) {
        val event = GeofencingEvent.fromIntent(intent) ?: return
        if (event.hasError()) {
            logErrorMsg(GeofenceStatusCodes.getStatusCodeString(event.errorCode))
            return
        }
        val transition = event.geofenceTransition
        val fenceId = event.triggeringGeofences?.firstOrNull()?.requestId.orEmpty()
        transitionDetails = "transition $transition of fence $fenceId"
        when (transition) {
            Geofence.GEOFENCE_TRANSITION_ENTER, Geofence.GEOFENCE_TRANSITION_DWELL -> {
                val location = event.triggeringLocation
                handleInRange(location?.latitude ?: 0.0, location?.longitude ?: 0.0, fenceId)
            }
            Geofence.GEOFENCE_TRANSITION_EXIT -> Timber.i("Left geoFence %s", fenceId)
            else -> handleNotInRange(transition)
        }
    }

    override fun getGeoFenceTransitionDetails(): String = transitionDetails
}
