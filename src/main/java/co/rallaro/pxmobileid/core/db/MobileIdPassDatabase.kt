/*
 * Room database that holds only the pass table, at schema version 5, and exposes its DAO.
 */
package co.rallaro.pxmobileid.core.db

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [MobileIdPassEntity::class], version = 5, exportSchema = true)
abstract class MobileIdPassDatabase : RoomDatabase() {
  abstract fun mobileIdPassDao(): MobileIdPassDao
}
