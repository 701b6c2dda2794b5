package co.rallaro.geofence.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A site fence: its id, its centre and whether it is being watched.
 */
@Entity(tableName = "geoFence_info")
data class GeoFenceInfo(
    @PrimaryKey val id: String,
    val lat: Double,
    val lon: Double,
    val isUnderWatch: Boolean = false
)
