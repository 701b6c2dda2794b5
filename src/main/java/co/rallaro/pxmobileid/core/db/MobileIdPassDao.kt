/*
 * Room DAO over the pass table. It offers a one-shot read and a Flow that re-emits when the table
 * changes. Its inserts replace any row with the same id, and it can delete every row or look one
 * up by id.
 */
package co.rallaro.pxmobileid.core.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

@Dao
interface MobileIdPassDao {
  @Query("SELECT * FROM mobile_id_pass_table")
  suspend fun getAllMobileIdPassesSync(): List<MobileIdPassEntity>

  @Query("SELECT * FROM mobile_id_pass_table")
  fun getAllMobileIdPasses(): Flow<List<MobileIdPassEntity>>

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insertMobileIdPass(mobileIdPass: MobileIdPassEntity)

  @Query("DELETE FROM mobile_id_pass_table")
  suspend fun deleteMobileIdPasses()

  /**
   * Returns null when no row has that id.
   */
  @Query("SELECT * FROM mobile_id_pass_table WHERE id = :id LIMIT 1")
  suspend fun getMobileIdPassById(id: String): MobileIdPassEntity?

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insertMobileIdPassList(mobileIdPassList: List<MobileIdPassEntity>)
}
