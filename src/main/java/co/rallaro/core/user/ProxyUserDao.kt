/*
 * Room access for the proxy_user table, which is treated as holding a single user.
 */
package co.rallaro.core.user

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface ProxyUserDao {
    /**
     * LIMIT 1 gives at most one row, and null when the table is empty.
     */
    @Query("SELECT * FROM proxy_user LIMIT 1")
    fun getProxyUserEntityFlow(): Flow<ProxyUserEntity?>

    @Query("SELECT * FROM proxy_user LIMIT 1")
    suspend fun getProxyUserEntity(): ProxyUserEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertProxyUserEntity(proxyUserEntity: ProxyUserEntity)

    /**
     * Removes every row, not only the one with a matching id.
     */
    @Query("DELETE FROM proxy_user")
    suspend fun removeProxyUser()
}
