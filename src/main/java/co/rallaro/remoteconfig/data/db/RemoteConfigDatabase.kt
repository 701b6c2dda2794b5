/*
 * Room database at version 1 that holds only the org id whitelist table and exposes its DAO, with
 * DATABASE_NAME as its name constant.
 */
package co.rallaro.remoteconfig.data.db

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [AutoReportingWhiteListOrgIdEntity::class], version = 1, exportSchema = false)
internal abstract class RemoteConfigDatabase : RoomDatabase() {
    abstract val autoReportingWhiteListOrgIdDao: AutoReportingWhiteListOrgIdDao

    companion object {
        const val DATABASE_NAME = "RemoteConfigDatabase"
    }
}
