/*
 * Reads and writes rows of the user_cards table through Room, which generates the bodies of the
 * annotated methods. Methods returning Flow emit again whenever the table changes, while suspend
 * methods run once. The filtered queries select on the isRejected flag and on the cardType text.
 */
package co.rallaro.core.card

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface UserCardDao {
    @Query("SELECT * FROM user_cards")
    fun getAllCards(): Flow<List<UserCardEntity>>

    /**
     * Same filter as getCard, but as a stream. Because cardId is the primary key, the list holds
     * at most one row.
     */
    @Query("SELECT * FROM user_cards WHERE cardId = :cardId")
    fun getCardsById(cardId: String): Flow<List<UserCardEntity>>

    /**
     * Returns null when no row has this cardId.
     */
    @Query("SELECT * FROM user_cards WHERE cardId = :cardId")
    suspend fun getCard(cardId: String): UserCardEntity?

    @Upsert
    suspend fun upsertCard(userCard: UserCardEntity)

    @Query("DELETE FROM user_cards")
    suspend fun deleteAllCards()

    /**
     * Plain insert with no conflict strategy, so a cardId that is already present makes it fail.
     * clearAndInsertCards empties the table first for this reason.
     */
    @Insert
    suspend fun insertAll(userCards: List<UserCardEntity>)

    @Update
    suspend fun update(userCard: UserCardEntity)

    /**
     * Runs the delete and the insert as one unit, so a failed insert rolls back the delete and
     * leaves the old rows in place.
     */
    @Transaction
    suspend fun clearAndInsertCards(userCards: List<UserCardEntity>) {
        deleteAllCards()
        insertAll(userCards)
    }

    @Query("SELECT * FROM user_cards where isRejected = 0")
    fun getAvailableCards(): Flow<List<UserCardEntity>>

    @Query("SELECT * FROM user_cards where isRejected = 1")
    suspend fun getCardsToAccept(): List<UserCardEntity>


    @Query("SELECT * FROM user_cards where isRejected = 0")
    fun getAcceptedCards(): Flow<List<UserCardEntity>>

    /**
     * These filters only match rows whose cardType was stored as the exact text ACCESS, HEALTH or
     * VISITOR.
     */
    @Query("SELECT * FROM user_cards where cardType = \"ACCESS\" AND isRejected = 0")
    fun getAccessCards(): Flow<List<UserCardEntity>>

    @Query("SELECT * FROM user_cards where cardType = \"HEALTH\" AND isRejected = 0")
    fun getHealthCards(): Flow<List<UserCardEntity>>

    @Query("SELECT * FROM user_cards where cardType = \"VISITOR\" AND isRejected = 0")
    fun getVisitorCards(): Flow<List<UserCardEntity>>
}
