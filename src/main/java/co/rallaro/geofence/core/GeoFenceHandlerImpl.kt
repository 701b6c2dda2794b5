/*
 * Registers, removes and locates geofences through the Google Play services location clients. Each
 * callback-based Task is wrapped in a suspending call that resumes with true on success and false
 * on failure. onStartService turns GeoFenceInfo entries into circular fences and registers them
 * with a broadcast PendingIntent aimed at GeoFenceTransitionsBroadcastReceiver. That PendingIntent
 * is cached, so removeGeoFences can unregister it when stopBroadcast is set. discoverGeoFence
 * hands the device's last known location to a callback. Because the class is a singleton, all
 * callers share the cached PendingIntent.
 */
package co.rallaro.geofence.core

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import co.rallaro.geofence.data.GeoFenceInfo
import co.rallaro.geofence.receiver.GeoFenceTransitionsBroadcastReceiver
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

@Singleton
internal class GeoFenceHandlerImpl @Inject constructor(private val context: Context) : GeoFenceHandler {

    /**
     * Set only by buildPendingIntent and cleared by removeGeoFences when stopBroadcast is true.
     * Null means none has been built since the last stop.
     */
    private var pendingIntent: PendingIntent? = null
    private val geoFenceClient = LocationServices.getGeofencingClient(context)
    private val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)

    override suspend fun onStartService(
        geoFenceInfoList: List<GeoFenceInfo>
    ): Boolean = suspendCoroutine { c ->
        if (geoFenceInfoList.isEmpty()) {
            // An empty list counts as success without checking permission or calling the client.
            c.resume(true)
            Timber.i("empty list, no GeoFence needs to be watched, return")
            return@suspendCoroutine
        }
        val geoFences = geoFenceInfoList.mapTo(ArrayList()) { it.toGoogleGeoFence() }
        // Without fine location permission the call returns false before anything is registered,
        // and the fences built above are discarded.
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            c.resume(false)
            return@suspendCoroutine
        }

        // Exceptions thrown synchronously by the call are mapped to false instead of propagating
        // to the suspended caller.
        try {
            geoFenceClient.addGeofences(buildGeoFenceRequest(geoFences), buildPendingIntent())
                .addOnSuccessListener { c.resume(true) }
                .addOnFailureListener { c.resume(false) }
        } catch (error: Exception) {
            Timber.w(error, "error while adding geo fences")
            c.resume(false)
        }
    }

    override suspend fun removeGeoFences(
        fenceList: List<GeoFenceInfo>,
        stopBroadcast: Boolean
    ): Boolean = suspendCoroutine { c ->
        if (stopBroadcast) {
            // With stopBroadcast, the cached PendingIntent is used to drop the fences registered
            // with it. The intent is then forgotten, so a later start builds a fresh one.
            pendingIntent?.let {
                geoFenceClient.removeGeofences(it)
                pendingIntent = null
            }
        }
        // The id-based removal runs in every case, and only its outcome decides the returned
        // Boolean.
        geoFenceClient.removeGeofences(fenceList.map { it.id })
            .addOnSuccessListener {
                Timber.i("removed %d geo fences", fenceList.size)
                c.resume(true)
            }
            .addOnFailureListener { c.resume(false) }
    }

    override suspend fun discoverGeoFence(
        id: String,
        onGeoFenceDiscovered: (lat: Double, lng: Double) -> Unit
    ): Boolean = suspendCoroutine { c ->
        fusedLocationClient.flushLocations()
        // lastLocation can yield null when no fix is available. In that case the call resumes
        // false and onGeoFenceDiscovered is not invoked.
        fusedLocationClient.lastLocation
            .addOnFailureListener { c.resume(false) }
            .addOnSuccessListener { location ->
                if (location == null) {
                    c.resume(false)
                } else {
                    onGeoFenceDiscovered(location.latitude, location.longitude)
                    c.resume(true)
                }
            }
    }

    /**
     * INITIAL_TRIGGER_ENTER makes a device already inside a fence fire an enter transition as soon
     * as the fence is added.
     */
    private fun buildGeoFenceRequest(geoFences: List<Geofence>): GeofencingRequest =
        GeofencingRequest.Builder()
            .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
            .addGeofences(geoFences)
            .build()

    private fun buildPendingIntent(): PendingIntent {
        val intent = Intent(context, GeoFenceTransitionsBroadcastReceiver::class.java)
        intent.action = GeoFenceTransitionsBroadcastReceiver.GEO_FENCE_TRANSITION
        // Request code 0 with FLAG_UPDATE_CURRENT returns the same PendingIntent for this intent
        // on every call, so repeated starts reuse one broadcast target.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            .also {
                pendingIntent = it
            }
    }

    companion object {
        /**
         * Radius in metres applied to every fence.
         */
        private const val FENCE_RADIUS: Float = 80.0f
        /**
         * Notification responsiveness in milliseconds applied to every fence.
         */
        private const val FENCE_RESPONSIVENESS = 3000
    }

    /**
     * Each fence uses the info's id as its request id, never expires, and reports enter, dwell and
     * exit. The 1 ms loitering delay lets dwell follow almost immediately after entry.
     */
    private fun GeoFenceInfo.toGoogleGeoFence(): Geofence =
        Geofence.Builder()
            .setRequestId(id)
            .setLoiteringDelay(1)
            .setCircularRegion(lat, lon, FENCE_RADIUS)
            .setExpirationDuration(Geofence.NEVER_EXPIRE)
            .setTransitionTypes(
                Geofence.GEOFENCE_TRANSITION_ENTER or
                    Geofence.GEOFENCE_TRANSITION_DWELL or
                    Geofence.GEOFENCE_TRANSITION_EXIT
            )
            .setNotificationResponsiveness(FENCE_RESPONSIVENESS)
            .build()
}
