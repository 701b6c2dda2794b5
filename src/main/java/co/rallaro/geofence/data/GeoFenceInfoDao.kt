package co.rallaro.geofence.data

import androidx.room.Dao

/**
 * Access to the stored fences (table geoFence_info).
 */
@Dao
interface GeoFenceInfoDao
