/*
 * Room access to the single health pass status row, which every query selects or updates by the id
 * HEALTH_PASS_STATUS_KEY. The row must first be inserted with createHealthStatus. The update
 * queries change nothing while the row is missing, and the insert aborts if a row with that id
 * already exists. The QR certificate queries use a confirmed date of 0 to tell a pending code from
 * a confirmed one.
 */
package co.rallaro.pass.health.data

import android.net.Uri

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import co.rallaro.pass.health.data.Constants.Companion.HEALTH_PASS_STATUS_KEY
import co.rallaro.pass.health.data.entities.HealthPassStatusEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface HealthPassStatusDao {

    /**
     * The id constant is spliced into the SQL at compile time; the Flow emits null while no such
     * row exists and re-emits on table changes.
     */
    @Query("SELECT * FROM health_status_table WHERE id = '${HEALTH_PASS_STATUS_KEY}' LIMIT 1")
    fun getHealthPassStatus(): Flow<HealthPassStatusEntity?>

    /**
     * One-shot read of the same row; returns null until the row has been created.
     */
    @Query("SELECT * FROM health_status_table WHERE id = '${HEALTH_PASS_STATUS_KEY}' LIMIT 1")
    suspend fun getCurrentHealthPassStatus(): HealthPassStatusEntity?

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun createHealthStatus(passStatus: HealthPassStatusEntity)

    /**
     * Passing null clears the stored upload time.
     */
    @Query("UPDATE health_status_table SET vaccineUploadedTime = :time WHERE id = '${HEALTH_PASS_STATUS_KEY}'")
    suspend fun updateVaccineUploadTime(time: Long?)

    /**
     * The Uri goes through HealthDbConverters, so a null Uri is stored as the text "null" and read
     * back as null.
     */
    @Query("UPDATE health_status_table SET vaccinationPhotoFront = :uri WHERE id = '${HEALTH_PASS_STATUS_KEY}'")
    suspend fun updateVaccineFrontPhoto(uri: Uri?)

    @Query("UPDATE health_status_table SET vaccinationPhotoBack = :uri WHERE id = '${HEALTH_PASS_STATUS_KEY}'")
    suspend fun updateVaccineBackPhoto(uri: Uri?)

    @Query("UPDATE health_status_table SET vaccineDoseTime = :time WHERE id = '${HEALTH_PASS_STATUS_KEY}'")
    suspend fun updateLastVaccineDoseTime(time: Long?)

    @Query("UPDATE health_status_table SET testResultUploadedTime = :time WHERE id = '${HEALTH_PASS_STATUS_KEY}'")
    suspend fun updateTestResultUploadTime(time: Long?)

    @Query("UPDATE health_status_table SET testResultPhotoFront = :uri WHERE id = '${HEALTH_PASS_STATUS_KEY}'")
    suspend fun updateTestResultFrontPhoto(uri: Uri?)

    /**
     * Room binds the Boolean as 1 or 0.
     */
    @Query("UPDATE health_status_table SET testResultPositive = :positive WHERE id = '${HEALTH_PASS_STATUS_KEY}'")
    suspend fun updateTestResultPositive(positive: Boolean)

    @Query("UPDATE health_status_table SET testResultResultTime = :time WHERE id = '${HEALTH_PASS_STATUS_KEY}'")
    suspend fun updateTestResultResultTime(time: Long?)

    @Query("UPDATE health_status_table SET healthScreenNotHighRisk = :isNotHighRisk WHERE id = '${HEALTH_PASS_STATUS_KEY}'")
    suspend fun updateHealthScreeningIsNotHighRisk(isNotHighRisk: Boolean)

    @Query("UPDATE health_status_table SET healthScreenUploadTime = :time WHERE id = '${HEALTH_PASS_STATUS_KEY}'")
    suspend fun updateHealthScreeningUploadTime(time: Long?)

    /**
     * Deletes every row in the table, not only the status row, and returns the number of rows
     * deleted.
     */
    @Query("DELETE FROM health_status_table")
    suspend fun removeAllHealthData(): Int

    /**
     * Stores the code as pending: a confirmed date of 0 marks it unconfirmed.
     */
    @Query("UPDATE health_status_table SET vaccinationQrCode = :qrCode, vaccinationQrCodeConfirmedDate = 0 WHERE id = '${HEALTH_PASS_STATUS_KEY}'")
    suspend fun registerQrCertificate(qrCode: String)

    /**
     * The pending code becomes the current one by getting its confirmation date.
     */
    @Query("UPDATE health_status_table SET vaccinationQrCodeConfirmedDate = :time WHERE id = '${HEALTH_PASS_STATUS_KEY}'")
    suspend fun confirmQrCertificate(time: Long)

    /**
     * Clears only a code that is still pending; a code with a non-zero confirmed date is kept.
     */
    @Query("UPDATE health_status_table SET vaccinationQrCode = NULL WHERE id = '${HEALTH_PASS_STATUS_KEY}' AND vaccinationQrCodeConfirmedDate = 0")
    suspend fun clearPendingQrCertificate()

    /**
     * Clears the code whatever its state, but leaves its confirmed date unchanged.
     */
    @Query("UPDATE health_status_table SET vaccinationQrCode = NULL WHERE id = '${HEALTH_PASS_STATUS_KEY}'")
    suspend fun clearCurrentQrCertificate()
}
