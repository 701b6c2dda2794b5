package co.rallaro.geofence.core

import co.rallaro.geofence.data.GeoFenceInfo

/**
 * Registers site fences with the platform and finds the phone's position for a new one.
 */
interface GeoFenceHandler {
    /** Watches the fences; true when they are registered (or there are none). */
    suspend fun onStartService(geoFenceInfoList: List<GeoFenceInfo>): Boolean

    /** Stops watching the fences; with stopBroadcast every fence of the last registration goes too. */
    suspend fun removeGeoFences(fenceList: List<GeoFenceInfo>, stopBroadcast: Boolean): Boolean

    /** Hands the phone's last position to onGeoFenceDiscovered; false when there is none. */
    suspend fun discoverGeoFence(
        id: String,
        onGeoFenceDiscovered: (lat: Double, lng: Double) -> Unit
    ): Boolean
}
