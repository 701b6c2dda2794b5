/*
 * Room access to the stored org id whitelist: getList observes the whole table as a Flow, and
 * cleanAndAdd replaces all of its rows.
 */
package co.rallaro.remoteconfig.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import co.rallaro.remoteconfig.Constant
import kotlinx.coroutines.flow.Flow

@Dao
internal interface AutoReportingWhiteListOrgIdDao {
    @Query("SELECT * FROM ${Constant.REMOTE_CONFIG_WHITELIST_ORG_ID_TABLE_NAME}")
    fun getList(): Flow<List<AutoReportingWhiteListOrgIdEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entities: List<AutoReportingWhiteListOrgIdEntity>)

    @Query("DELETE FROM ${Constant.REMOTE_CONFIG_WHITELIST_ORG_ID_TABLE_NAME}")
    suspend fun deleteAll()

    /**
     * Both steps run in one transaction, so a failing insert rolls back the delete. An empty input
     * list leaves the table empty.
     */
    @Transaction
    suspend fun cleanAndAdd(orgIdIdAutoReporting: List<AutoReportingWhiteListOrgIdEntity>) {
        deleteAll()
        insert(orgIdIdAutoReporting)
    }
}
