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
     * The uid constant is spliced into the SQL at compile time; the Flow emits null while no such
     * row exists and re-emits on table changes.
     */
    @Query("SELECT * FROM health_status_table WHERE uid = '${HEALTH_PASS_STATUS_KEY}' LIMIT 1")
    fun getHealthPassStatus(): Flow<HealthPassStatusEntity?>

    @Query("SELECT * FROM health_status_table WHERE uid = '${HEALTH_PASS_STATUS_KEY}' LIMIT 1")
    suspend fun getCurrentHealthPassStatus(): HealthPassStatusEntity?

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun createHealthStatus(passStatus: HealthPassStatusEntity)

    /**
     * Every UPDATE here targets only the keyed row and changes nothing if that row hasn't been
     * created yet.
     */
    @Query("UPDATE health_status_table SET vaccineUploadedTime = :time WHERE uid = '${HEALTH_PASS_STATUS_KEY}'")
    suspend fun updateVaccineUploadTime(time: Long?)

    @Query("UPDATE health_status_table SET vaccineFrontPhotoUri = :uri WHERE uid = '${HEALTH_PASS_STATUS_KEY}'")
    suspend fun updateVaccineFrontPhoto(uri: Uri)

    @Query("UPDATE health_status_table SET vaccineDoseTime = :time WHERE uid = '${HEALTH_PASS_STATUS_KEY}'")
    suspend fun updateLastVaccineDoseTime(time: Long?)

    @Query("UPDATE health_status_table SET testResultUploadedTime = :time WHERE uid = '${HEALTH_PASS_STATUS_KEY}'")
    suspend fun updateTestResultUploadTime(time: Long?)

    @Query("UPDATE health_status_table SET testResultFrontPhotoUri = :uri WHERE uid = '${HEALTH_PASS_STATUS_KEY}'")
    suspend fun updateTestResultFrontPhoto(uri: Uri)

    @Query("UPDATE health_status_table SET testResultPositive = :positive WHERE uid = '${HEALTH_PASS_STATUS_KEY}'")
    suspend fun updateTestResultPositive(positive: Boolean)

    @Query("UPDATE health_status_table SET testResultResultTime = :time WHERE uid = '${HEALTH_PASS_STATUS_KEY}'")
    suspend fun updateTestResultResultTime(time: Long?)

    @Query("UPDATE health_status_table SET screeningIsNotHighRisk = :isNotHighRisk WHERE uid = '${HEALTH_PASS_STATUS_KEY}'")
    suspend fun updateHealthScreeningIsNotHighRisk(isNotHighRisk: Boolean)

    @Query("UPDATE health_status_table SET screeningUploadedTime = :time WHERE uid = '${HEALTH_PASS_STATUS_KEY}'")
    suspend fun updateHealthScreeningUploadTime(time: Long?)

    /**
     * Removes all rows, not only the keyed one; returns the count deleted.
     */
    @Query("DELETE FROM health_status_table")
    suspend fun removeAllHealthData(): Int

    /**
     * Sets the current code directly, leaving any pending code untouched.
     */
    @Query("UPDATE health_status_table SET vaccinationQrCode = :qrCode WHERE uid = '${HEALTH_PASS_STATUS_KEY}'")
    suspend fun registerQrCertificate(qrCode: String)

    /**
     * SQLite evaluates the right-hand sides on old values, so the pending code moves to current
     * before being cleared; a NULL pending code clears the current one.
     */
    @Query("UPDATE health_status_table SET vaccinationQrCode = pendingVaccinationQrCode, pendingVaccinationQrCode = NULL, vaccinationQrCodeConfirmedDate = :time WHERE uid = '${HEALTH_PASS_STATUS_KEY}'")
    suspend fun confirmQrCertificate(time: Long)

    @Query("UPDATE health_status_table SET pendingVaccinationQrCode = NULL WHERE uid = '${HEALTH_PASS_STATUS_KEY}'")
    suspend fun clearPendingQrCertificate()

    @Query("UPDATE health_status_table SET vaccinationQrCode = NULL WHERE uid = '${HEALTH_PASS_STATUS_KEY}'")
    suspend fun clearCurrentQrCertificate()
}
