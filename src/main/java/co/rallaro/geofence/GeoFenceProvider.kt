/*
 * Each getComponent call makes a new Component that holds the application context rather than the
 * caller's.
 */
package co.rallaro.geofence

import android.content.Context
import co.rallaro.geofence.receiver.GeoFenceBroadcastHandler
import co.rallaro.geofence.receiver.GeoFenceTransitionsBroadcastReceiver

/**
 * The geofence module's objects, made from the application context.
 */
object GeoFenceProvider {

    fun getComponent(context: Context): Component = Component(context.applicationContext)

    class Component(private val context: Context) {
        fun inject(receiver: GeoFenceTransitionsBroadcastReceiver) {
            // Each inject gives the receiver its own new handler.
            receiver.geoFenceBroadcastHandler = GeoFenceBroadcastHandler(context)
        }
    }
}
