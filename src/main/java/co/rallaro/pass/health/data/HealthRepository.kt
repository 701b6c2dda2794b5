/*
 * Declares the data contract for the health pass: its overall status, vaccine certificates and
 * photos, test results, health screening, uploads and sharing with organisations, and
 * per-organisation ignores of pending requests. Results come back in three shapes: a
 * RepositoryOperation for confirm and delete calls, a Boolean for most upload, share and ignore
 * calls, or the value itself. Status is offered both as a one-off suspend read and as a Flow for
 * observers, and the attested ID is offered the same two ways.
 */
package co.rallaro.pass.health.data

import android.net.Uri
import co.rallaro.pass.health.core.VaccinePhotoSide

import co.rallaro.pass.health.data.entities.HealthPassAttestedIdEntity
import co.rallaro.pass.health.data.models.HealthPassAttestedId
import co.rallaro.pass.health.data.models.HealthStatus
import co.rallaro.pass.health.vaccination.VaccineCertificate

import kotlinx.coroutines.flow.Flow

interface HealthRepository {
    /**
     * Success is a singleton object, so it can be matched with is or ==. Error carries the
     * exception that caused the failure.
     */
    sealed class RepositoryOperation {
        object Success : RepositoryOperation()
        data class Error(val e: java.lang.Exception) : RepositoryOperation()
    }

    suspend fun getCurrentHealthPassStatus(): HealthStatus
    suspend fun getCurrentQrCertificate(): VaccineCertificate

    suspend fun hasEstablishedHealthStatus(): Boolean
    /**
     * This is a plain function, not suspend, so it can be called outside a coroutine.
     */
    fun getHealthCurrentSupportedVersion(): Int
    suspend fun storePendingVaccineCertificateQr(certificateQr: String): VaccineCertificate
    suspend fun clearPendingQrVaccineCertificates()
    suspend fun confirmPendingCertificate(): RepositoryOperation
    suspend fun deleteDigitalVaccineCertificate(): RepositoryOperation
    suspend fun acceptTestResultAutoShare(orgId: String): Boolean
    suspend fun rejectVaccinationRequest(orgId: String): Boolean
    suspend fun clearHealthPassData()
    suspend fun createHealthPassStatus()
    suspend fun updateVaccinePhoto(uri: Uri, side: VaccinePhotoSide)
    suspend fun updateHealthScreen(isNotHighRisk: Boolean)
    suspend fun updateCurrentExposureDocuments(): Boolean
    suspend fun deleteTestResultRecord(): RepositoryOperation
    suspend fun deleteVaccineRecord(): RepositoryOperation
    suspend fun isHealthRequestPendingIgnored(orgId: String): Boolean
    suspend fun ignorePendingRequestForOrg(orgId: String)
    suspend fun clearPendingHealthRequestIgnore(): Boolean
    suspend fun removeIgnoredPendingOrgRequest(orgId: String)
    suspend fun removeAllHealthData()

    suspend fun addTestRecord(uri: Uri, resultTime: Long)
    suspend fun uploadTestFileDocument(orgId: String, photoUri: Uri): Boolean

    suspend fun addVaccineRecord(photoUri: Uri, lastDose: Long)
    suspend fun uploadVaccinationFileData(orgId: String): Boolean
    suspend fun uploadVaccinationQRData(orgId: String): Boolean
    /**
     * This is not suspend itself. Values arrive only while the returned Flow is collected, unlike
     * getCurrentHealthPassStatus, which yields one value.
     */
    fun getHealthPassStatus(): Flow<HealthStatus>

    suspend fun updateTestResult(frontPhotoUri: Uri, covidPositive: Boolean, testDateAsEpoch: Long)

    /**
     * The ID attested for the pass (older setup screens); kept for the running process only, as the
     * database dropped its table (HEALTH_MIGRATION_5_7).
     */
    val attestedIdFlow: Flow<HealthPassAttestedId?>
    suspend fun getAttestedId(): HealthPassAttestedId?
    suspend fun createAttestedIdStatus(attestedId: HealthPassAttestedIdEntity): Boolean
}
