/*
 * Stores the user's health pass record (vaccine photos, QR certificate, test result and health
 * screen) on the device and sends parts of it to organisations or the backend through injected use
 * cases and a network client. Reads go through the status DAO and become HealthStatus.NotSet when
 * no row exists, or Initiated otherwise. Upload methods first read the current status and return
 * false when the field they need is absent. Writers create the empty row on demand before updating
 * single columns. Deletions and certificate confirmation call the network first and change the
 * local row only if that call succeeds.
 */
package co.rallaro.pass.health.data

import android.net.Uri
import co.rallaro.pass.health.core.VaccinePhotoSide
import co.rallaro.common.network.NetworkResponse
import co.rallaro.pass.health.data.entities.HealthPassAttestedIdEntity
import co.rallaro.pass.health.data.entities.HealthPassStatusEntity
import co.rallaro.pass.health.data.entities.HealthRequestPendingIgnoreEntity
import co.rallaro.pass.health.data.models.HealthPassAttestedId
import co.rallaro.pass.health.data.models.HealthStatus
import co.rallaro.pass.health.data.network.AcceptTestResultAutoShareRequestUseCase
import co.rallaro.pass.health.data.network.HealthNetwork
import co.rallaro.pass.health.data.network.RejectVaccinationRequestUseCase
import co.rallaro.pass.health.data.network.UploadTestFileRequestUseCase
import co.rallaro.pass.health.data.network.UploadVaccinationFileRequestUseCase
import co.rallaro.pass.health.data.network.UploadVaccinationQRRequestUseCase
import co.rallaro.pass.health.vaccination.VaccineCertificate
import co.rallaro.pass.health.vaccination.qr.decoding.Decoders
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import timber.log.Timber

/**
 * One shared instance per injector component, so the in-memory attested id below is seen by every
 * caller that gets this repository injected.
 */
@Singleton
class HealthRepositoryImpl @Inject constructor(
        private val healthPassStatusDao: HealthPassStatusDao,
        private val healthRequestPendingIgnoreDao: HealthRequestIgnoreDao,
        private val rejectVaccinationRequestUseCase: RejectVaccinationRequestUseCase,
        private val uploadVaccinationFileRequestUseCase: UploadVaccinationFileRequestUseCase,
        private val acceptTestResultAutoShareRequestUseCase:
                AcceptTestResultAutoShareRequestUseCase,
        private val uploadTestFileRequestUseCase: UploadTestFileRequestUseCase,
        private val uploadVaccinationQRRequestUseCase: UploadVaccinationQRRequestUseCase,
        private val qrDecoders: Decoders,
        private val healthNetwork: HealthNetwork
) : HealthRepository {
    companion object {
        /**
         * The only value getHealthCurrentSupportedVersion ever returns.
         */
        const val CURRENT_SUPPORTED_HEALTH_VERSION = 1
    }

    /**
     * Keeps observing the DAO, so when the row is removed, observers receive NotSet again rather
     * than the flow ending.
     */
    override fun getHealthPassStatus(): Flow<HealthStatus> =
            healthPassStatusDao.getHealthPassStatus().map { entity ->
                entity?.let { HealthStatus.Initiated(it.toHealthPassStatus()) }
                        ?: HealthStatus.NotSet
            }

    /**
     * One-shot read used by every upload and by updateCurrentExposureDocuments to decide whether
     * any health data exists yet.
     */
    override suspend fun getCurrentHealthPassStatus(): HealthStatus =
            healthPassStatusDao.getCurrentHealthPassStatus()?.let { healthPassStatus ->
                HealthStatus.Initiated(healthPassStatus.toHealthPassStatus())
            }
                    ?: HealthStatus.NotSet

    override suspend fun hasEstablishedHealthStatus(): Boolean {
        // True as soon as a row exists, even if every document field in it is still null.
        return getCurrentHealthPassStatus() != HealthStatus.NotSet
    }

    override suspend fun createHealthPassStatus() {
        try {
            // Failures are only logged. The callers that check for a missing row and then update
            // columns still go on to their updates if this insert fails.
            healthPassStatusDao.createHealthStatus(getEmptyHealthPassEntity())
        } catch (e: Exception) {
            Timber.e(e, "createHealthPassStatus")
        }
    }

    override suspend fun ignorePendingRequestForOrg(orgId: String) {
        try {
            // The true flag is stored with the org id. isHealthRequestPendingIgnored checks only
            // whether a row exists for the id, not the value of the flag.
            healthRequestPendingIgnoreDao
                    .ignoreOrg(HealthRequestPendingIgnoreEntity(orgId, true))
        } catch (e: Exception) {
            Timber.e(e, "ignorePendingRequestForOrg")
        }
    }

    override suspend fun removeIgnoredPendingOrgRequest(orgId: String) {
        try {
            healthRequestPendingIgnoreDao.removeIgnoredOrg(orgId)
        } catch (e: Exception) {
            Timber.e(e, "ignorePendingRequestForOrg")
        }
    }

    /**
     * Starting row for a new health status: every document field is null, and the flags start as
     * false.
     */
    private fun getEmptyHealthPassEntity() =
            HealthPassStatusEntity(
                    vaccinationPhotoFront = null,
                    vaccinationPhotoBack = null,
                    vaccineUploadedTime = null,
                    vaccineDoseTime = null,
                    vaccinationQrCode = null,
                    testResultPhotoFront = null,
                    testResultPositive = false,
                    testResultResultTime = null,
                    testResultUploadedTime = null,
                    healthScreenNotHighRisk = false,
                    healthScreenUploadTime = null
            )

    /**
     * Any result other than Success becomes false, so callers cannot tell a network error from a
     * rejection refused by the server.
     */
    override suspend fun rejectVaccinationRequest(orgId: String): Boolean =
            when (rejectVaccinationRequestUseCase(orgId)) {
                is RejectVaccinationRequestUseCase.UseCaseResult.Success -> true
                else -> false
            }

    override suspend fun uploadVaccinationFileData(orgId: String): Boolean {
        // Only the front photo is uploaded. A record with just a back photo, or no row at all,
        // gives false without any network call.
        when (val currentHealthStatus = getCurrentHealthPassStatus()) {
            is HealthStatus.NotSet -> return false
            is HealthStatus.Initiated -> {
                val currentPhotoFront = currentHealthStatus.data.vaccinationPhotoFront
                if (currentPhotoFront != null) {
                    return when (uploadVaccinationFileRequestUseCase(orgId, currentPhotoFront)) {
                        is UploadVaccinationFileRequestUseCase.UseCaseResult.Success -> true
                        else -> false
                    }
                }
            }
        }
        return false
    }

    override suspend fun acceptTestResultAutoShare(orgId: String): Boolean {
        when (val currentHealthStatus = getCurrentHealthPassStatus()) {
            is HealthStatus.NotSet -> {
                return false
            }
            is HealthStatus.Initiated -> {
                val testResultPhotoFront = currentHealthStatus.data.testResultPhotoFront ?: return false
                // Two steps in order: the auto-share acceptance must succeed before the stored
                // test photo is uploaded. If acceptance succeeds but the upload fails, the result
                // is still false and the acceptance is not undone.
                when (acceptTestResultAutoShareRequestUseCase(orgId)) {
                    is AcceptTestResultAutoShareRequestUseCase.UseCaseResult.Success ->
                            when (
                                    uploadTestFileRequestUseCase(
                                            orgId,
                                            testResultPhotoFront
                                    )
                            ) {
                                is UploadTestFileRequestUseCase.UseCaseResult.Success -> return true
                                else -> return false
                            }
                    else -> return false
                }
            }
        }
    }

    /**
     * Uploads the URI passed in rather than the stored test photo, and does not read or change the
     * local row.
     */
    override suspend fun uploadTestFileDocument(orgId: String, photoUri: Uri): Boolean =
            when (uploadTestFileRequestUseCase(orgId, photoUri)) {
                is UploadTestFileRequestUseCase.UseCaseResult.Success -> true
                else -> false
            }

    override suspend fun uploadVaccinationQRData(orgId: String): Boolean {
        when (val currentHealthStatus = getCurrentHealthPassStatus()) {
            is HealthStatus.NotSet -> {
                return false
            }
            is HealthStatus.Initiated -> {
                val qrCode = currentHealthStatus.data.vaccinationQrCode ?: return false
                // A QR code that the decoders cannot parse is never sent. The metadata map is
                // built from the decoded certificate and sent together with the raw QR string.
                val decodedCertificate = when (val decodedValue = qrDecoders.decode(qrCode)) {
                    is Decoders.DecodingResult.Decoded -> decodedValue
                    is Decoders.DecodingResult.NotDecoded -> return false
                }

                return when (
                        uploadVaccinationQRRequestUseCase(
                                orgId,
                                qrCode,
                                decodedCertificate.certificate.toUploadMetadataMap()
                        )
                ) {
                    is UploadVaccinationQRRequestUseCase.UseCaseResult.Success -> true
                    else -> false
                }
            }
        }
    }

    override suspend fun deleteVaccineRecord(): HealthRepository.RepositoryOperation {
        // Clears only the vaccine photo and time columns. The QR certificate is left alone and has
        // its own deletion in deleteDigitalVaccineCertificate.
        return clearRemoteVaccineAndThen {
            healthPassStatusDao.updateVaccineFrontPhoto(null)
            healthPassStatusDao.updateVaccineBackPhoto(null)
            healthPassStatusDao.updateVaccineUploadTime(null)
            healthPassStatusDao.updateLastVaccineDoseTime(null)
        }
    }

    override suspend fun deleteDigitalVaccineCertificate(): HealthRepository.RepositoryOperation {
        return clearRemoteVaccineAndThen { healthPassStatusDao.clearCurrentQrCertificate() }
    }

    private suspend fun clearRemoteTestAndThen(
        action: suspend () -> Unit
    ): HealthRepository.RepositoryOperation {
        // The remote clear comes first. On a network error the local row stays untouched and the
        // error is passed through. Only after remote success does the action run, and any
        // exception it throws turns into Error.
        return when (val response = healthNetwork.clearTest()) {
            is NetworkResponse.Error ->
                    HealthRepository.RepositoryOperation.Error(response.exception)
            is NetworkResponse.Success -> {
                try {
                    action()
                    HealthRepository.RepositoryOperation.Success
                } catch (e: Exception) {
                    Timber.e(e, "deleteTestRecord")
                    HealthRepository.RepositoryOperation.Error(e)
                }
            }
        }
    }

    private suspend fun clearRemoteVaccineAndThen(
            action: suspend () -> Unit
    ): HealthRepository.RepositoryOperation {
        // Same remote-then-local order as clearRemoteTestAndThen, but it clears the vaccination on
        // the server.
        return when (val response = healthNetwork.clearVaccination()) {
            is NetworkResponse.Error ->
                    HealthRepository.RepositoryOperation.Error(response.exception)
            is NetworkResponse.Success -> {
                try {
                    action()
                    HealthRepository.RepositoryOperation.Success
                } catch (e: Exception) {
                    Timber.e(e, "deleteVaccineRecord")
                    HealthRepository.RepositoryOperation.Error(e)
                }
            }
        }
    }

    override suspend fun clearHealthPassData() {
        try {
            healthPassStatusDao.removeAllHealthData()
        } catch (e: Exception) {
            Timber.e(e, "clearHealthPassData")
        }
    }

    /**
     * Returns whether the ignore list was cleared, with failures logged and reported as false
     * instead of thrown.
     */
    override suspend fun clearPendingHealthRequestIgnore(): Boolean =
            try {
                healthRequestPendingIgnoreDao.removeAllPendingRequestIgnore()
                true
            } catch (e: Exception) {
                Timber.e(e, "clearPendingHealthRequestIgnore")
                false
            }

    override suspend fun isHealthRequestPendingIgnored(orgId: String): Boolean =
            try {
                // Looks up the ignore row for the org. A lookup failure counts as not ignored, so
                // pending requests from that org would be shown again.
                healthRequestPendingIgnoreDao.getCurrentHealthPassStatus(orgId) != null
            } catch (e: Exception) {
                Timber.e(e, "isRequestingPendingIgnored")
                false
            }

    override suspend fun removeAllHealthData() {
        // Both clears catch their own exceptions, so the ignore list is still cleared when
        // removing the status row fails.
        clearHealthPassData()
        clearPendingHealthRequestIgnore()
    }

    override suspend fun storePendingVaccineCertificateQr(
            certificateQr: String
    ): VaccineCertificate {
        // The row is created first because registerQrCertificate only updates an existing record.
        // Unlike most writers here, the registration is not wrapped in try, so its failure reaches
        // the caller.
        if (healthPassStatusDao.getCurrentHealthPassStatus() == null) createHealthPassStatus()

        healthPassStatusDao.registerQrCertificate(certificateQr)
        // A newly stored certificate is always reported as unconfirmed. confirmPendingCertificate
        // later marks it confirmed.
        return VaccineCertificate(certificateQr, false)
    }

    override suspend fun addVaccineRecord(photoUri: Uri, lastDose: Long) {
        if (healthPassStatusDao.getCurrentHealthPassStatus() == null) createHealthPassStatus()
        try {
            // The back photo is left as it was. The dose time is stored as given, and the upload
            // time is the current epoch milliseconds.
            healthPassStatusDao.updateVaccineFrontPhoto(photoUri)
            healthPassStatusDao.updateLastVaccineDoseTime(lastDose)
            healthPassStatusDao.updateVaccineUploadTime(getCurrentTime())
        } catch (e: Exception) {
            Timber.e(e, "addVaccinationStatus")
        }
    }

    override suspend fun updateVaccinePhoto(uri: Uri, side: VaccinePhotoSide) {
        if (healthPassStatusDao.getCurrentHealthPassStatus() == null) createHealthPassStatus()
        try {
            // Each side writes only its own column, so taking a back photo never replaces the
            // front one.
            when (side) {
                VaccinePhotoSide.Front -> healthPassStatusDao.updateVaccineFrontPhoto(uri)
                VaccinePhotoSide.Back -> healthPassStatusDao.updateVaccineBackPhoto(uri)
            }
        } catch (e: Exception) {
            Timber.e(e, "updateVaccinePhoto")
        }
    }

    override suspend fun addTestRecord(uri: Uri, resultTime: Long) {
        if (healthPassStatusDao.getCurrentHealthPassStatus() == null) createHealthPassStatus()

        try {
            healthPassStatusDao.updateTestResultFrontPhoto(uri)
            // A test added this way is always recorded as not positive. updateTestResult is the
            // writer that takes the result as an argument.
            healthPassStatusDao.updateTestResultPositive(false)
            healthPassStatusDao.updateTestResultResultTime(resultTime)
            healthPassStatusDao.updateTestResultUploadTime(getCurrentTime())
        } catch (e: Exception) {
            Timber.e(e, "updateTestResult")
        }
    }

    override suspend fun updateTestResult(frontPhotoUri: Uri, covidPositive: Boolean, testDateAsEpoch: Long) {
        if (healthPassStatusDao.getCurrentHealthPassStatus() == null) createHealthPassStatus()
        try {
            healthPassStatusDao.updateTestResultFrontPhoto(frontPhotoUri)
            healthPassStatusDao.updateTestResultPositive(covidPositive)
            healthPassStatusDao.updateTestResultResultTime(testDateAsEpoch)
            healthPassStatusDao.updateTestResultUploadTime(getCurrentTime())
        } catch (e: Exception) {
            Timber.e(e, "updateTestResult")
        }
    }

    /**
     * Held only in memory and starts as null, so the attested id is lost whenever the process
     * restarts and is never written to the DAO.
     */
    private val attestedId = MutableStateFlow<HealthPassAttestedId?>(null)

    override val attestedIdFlow: Flow<HealthPassAttestedId?> = attestedId

    override suspend fun getAttestedId(): HealthPassAttestedId? = attestedId.value

    override suspend fun createAttestedIdStatus(attestedId: HealthPassAttestedIdEntity): Boolean {
        // Converts the entity and publishes it to attestedIdFlow collectors. It cannot fail, so
        // the result is always true.
        this.attestedId.value = attestedId.toHealthPassAttestedId()
        return true
    }

    override suspend fun deleteTestResultRecord(): HealthRepository.RepositoryOperation {
        // The inner try logs DAO failures and rethrows them, so the caller gets Error if the local
        // reset fails partway after the remote clear succeeds.
        return clearRemoteTestAndThen {
            try {
                healthPassStatusDao.updateTestResultFrontPhoto(null)
                // The positive flag goes back to false, the same starting value that
                // getEmptyHealthPassEntity uses, while the other test columns become null.
                healthPassStatusDao.updateTestResultPositive(false)
                healthPassStatusDao.updateTestResultResultTime(null)
                healthPassStatusDao.updateTestResultUploadTime(null)
            } catch (e: Exception) {
                Timber.e(e, "deleteTestResultRecord")
                throw e
            }
        }
    }

    override suspend fun updateHealthScreen(isNotHighRisk: Boolean) {
        // Creates the row if needed, then writes the screening answer together with the current
        // time in epoch milliseconds.
        if (healthPassStatusDao.getCurrentHealthPassStatus() == null) {
            createHealthPassStatus()
        }

        try {
            healthPassStatusDao.updateHealthScreeningIsNotHighRisk(isNotHighRisk)
            healthPassStatusDao.updateHealthScreeningUploadTime(getCurrentTime())
        } catch (e: Exception) {
            Timber.e(e, "updateHealthScreen")
        }
    }

    override suspend fun clearPendingQrVaccineCertificates() {
        try {
            healthPassStatusDao.clearPendingQrCertificate()
        } catch (e: Exception) {
            // Failures are logged and swallowed, so callers get no signal that pending
            // certificates remain.
            Timber.e(e, "Error removing the pending QR certificates from the database.")
        }
    }

    override suspend fun getCurrentQrCertificate(): VaccineCertificate {
        // With no row, it returns an unconfirmed certificate with no QR data instead of throwing.
        val healtStatus =
                healthPassStatusDao.getCurrentHealthPassStatus()
                        ?: return VaccineCertificate("", false)
        return VaccineCertificate(
                qrCodeData = healtStatus.vaccinationQrCode ?: "",
                confirmed = healtStatus.vaccinationQrCodeConfirmedDate != 0L
        )
    }

    override suspend fun confirmPendingCertificate(): HealthRepository.RepositoryOperation {
        // Confirmation needs a stored QR code; otherwise it returns Error without calling the
        // network.
        val currentQrCertificate =
                healthPassStatusDao.getCurrentHealthPassStatus()?.vaccinationQrCode
                        ?: return HealthRepository.RepositoryOperation.Error(
                                RuntimeException("No pending certificate to confirm")
                        )

        // The same Date is sent to the server and, as milliseconds, stored locally, so both sides
        // record the same instant. For example, a Date at 1_700_000_000_000 ms is stored as
        // 1_700_000_000_000.
        val vaccineConfirmationDate = Calendar.getInstance().time

        return when (val response = healthNetwork.updateVaccination(vaccineConfirmationDate)) {
            is NetworkResponse.Error ->
                    HealthRepository.RepositoryOperation.Error(response.exception)
            is NetworkResponse.Success -> {
                // Runs only after the server accepted the date. It is not wrapped in try, so a
                // local failure is thrown rather than returned as Error.
                healthPassStatusDao.confirmQrCertificate(vaccineConfirmationDate.time)
                HealthRepository.RepositoryOperation.Success
            }
        }
    }

    override suspend fun updateCurrentExposureDocuments(): Boolean {
        val currentHealthStatus = getCurrentHealthPassStatus()
        val currentHealthData =
                when (currentHealthStatus) {
                    is HealthStatus.NotSet -> return true
                    is HealthStatus.Initiated -> currentHealthStatus.data
                }
        // The vaccine date sent is the time of this call, not the stored dose time. It is null
        // when no vaccine document is available.
        val vaccineConfirmationDate =
                if (currentHealthData.anyVaccineAvailable()) Calendar.getInstance().time else null
        // The stored result time is used only when a test result is available. For example, a
        // result time of 86_400_000 ms becomes Date(86400000), and an unavailable result sends
        // null.
        val testResultDate =
                currentHealthData.testResultResultTime.takeIf {
                    currentHealthData.isTestResultAvailable()
                }?.let(::Date)

        // True only when the network call returns Success. Errors are reported as false instead of
        // thrown.
        return healthNetwork.updateExposureDocuments(
                vaccineConfirmationDate,
                testResultDate,
        ) is NetworkResponse.Success
    }

    /**
     * Current wall-clock time in epoch milliseconds, used for every upload-time column written
     * here.
     */
    private fun getCurrentTime(): Long = Calendar.getInstance().time.time

    override fun getHealthCurrentSupportedVersion(): Int = CURRENT_SUPPORTED_HEALTH_VERSION
}
