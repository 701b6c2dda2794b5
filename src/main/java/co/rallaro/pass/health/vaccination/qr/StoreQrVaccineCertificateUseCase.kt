/*
 * Passes a scanned QR string to the repository to store as a pending vaccine certificate, and
 * reports the stored certificate or the caught exception as a sealed result.
 */
package co.rallaro.pass.health.vaccination.qr

import co.rallaro.pass.health.data.HealthRepository
import co.rallaro.pass.health.vaccination.VaccineCertificate
import javax.inject.Inject

class StoreQrVaccineCertificateUseCase @Inject constructor(
    private val healthRepository: HealthRepository
) {

    suspend operator fun invoke(certificateQr: String): StoreVaccineCertificateResult {
        return try {
            // Success carries the certificate the repository returns, not one built here from the
            // string.
            val storedCertificate = healthRepository.storePendingVaccineCertificateQr(certificateQr)
            StoreVaccineCertificateResult.Success(certificate = storedCertificate)
        } catch(e: Exception) {
            StoreVaccineCertificateResult.Failure(error = e)
        }
    }

    sealed class StoreVaccineCertificateResult {
        data class Success(val certificate: VaccineCertificate) : StoreVaccineCertificateResult()
        data class Failure(val error: Exception) : StoreVaccineCertificateResult()
    }
}
