/*
 * Room database with the pass status table and the request ignore table. Uri columns are converted
 * by HealthDbConverters. Its version, 14, is the end point of the last migration step, 13 to 14.
 */
package co.rallaro.pass.health.data

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import co.rallaro.pass.health.data.entities.HealthPassStatusEntity
import co.rallaro.pass.health.data.entities.HealthRequestIgnoreEntity

@Database(
    entities = [
        HealthPassStatusEntity::class, HealthRequestIgnoreEntity::class
    ],
    version = 14
)
@TypeConverters(HealthDbConverters::class)
abstract class HealthDatabase : RoomDatabase() {
    abstract fun healthStatusDao(): HealthPassStatusDao

    abstract fun healthRequestPendingIgnoreDao(): HealthRequestIgnoreDao
}
