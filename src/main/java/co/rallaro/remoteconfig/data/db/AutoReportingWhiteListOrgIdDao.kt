package co.rallaro.remoteconfig.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
internal interface AutoReportingWhiteListOrgIdDao {
    @Query("SELECT * FROM auto_reporting_white_list_org_id")
    fun getList(): Flow<List<AutoReportingWhiteListOrgIdEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entities: List<AutoReportingWhiteListOrgIdEntity>)

    @Query("DELETE FROM auto_reporting_white_list_org_id")
    suspend fun deleteAll()

    /**
     * Delete and insert commit together, so getList observers never see the emptied table in
     * between. An empty list leaves it empty.
     */
    @Transaction
    suspend fun cleanAndAdd(orgIdIdAutoReporting: List<AutoReportingWhiteListOrgIdEntity>) {
        deleteAll()
        insert(orgIdIdAutoReporting)
    }
}
