/*
 * Room database of GeoFenceInfo rows, whose DAO is reached through getGeoFenceDao.
 */
package co.rallaro.geofence.data

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [GeoFenceInfo::class], version = 3, exportSchema = false)
abstract class GeoFenceDatabase : RoomDatabase() {
    abstract fun getGeoFenceDao(): GeoFenceInfoDao
}
