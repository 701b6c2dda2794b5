/*
 * Room access to one attested identity row: inserts replace on conflict, a Flow observes the
 * table, a one-shot read looks up the fixed key, and a delete clears it and returns the row count.
 */
package co.rallaro.pass.health.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import co.rallaro.pass.health.data.entities.HealthPassAttestedIdEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface HealthPassAttestedIdDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun createAttestedId(attestedId: HealthPassAttestedIdEntity)

    @Query("SELECT * FROM health_pass_attested_id")
    fun getAttestedIdFlow(): Flow<HealthPassAttestedIdEntity?>

    /**
     * This key is the entity's default id, which both converters leave in place, so this read
     * finds the stored row.
     */
    @Query("SELECT * FROM health_pass_attested_id WHERE id = 'health_pass_attested_id_key' LIMIT 1")
    suspend fun getAttestedId(): HealthPassAttestedIdEntity?

    @Query("DELETE FROM health_pass_attested_id")
    suspend fun removeAttestedId(): Int
}
