/*
 * Fetches the current QR certificate from the repository and wraps the outcome in a sealed result,
 * so callers branch on its two cases instead of catching exceptions.
 */
package co.rallaro.pass.health.vaccination.qr

import co.rallaro.pass.health.data.HealthRepository
import co.rallaro.pass.health.vaccination.VaccineCertificate
import javax.inject.Inject

class LoadPendingQrCertificateUseCase @Inject constructor(
    private val healthRepository: HealthRepository
) {

    suspend operator fun invoke(): LoadFirstPendingQrCertificateUseCaseResult {
        return try {
            val certificate = healthRepository.getCurrentQrCertificate()
            LoadFirstPendingQrCertificateUseCaseResult.PendingCertificate(certificate = certificate)
        } catch (e: Exception) {
            // Any Exception the repository throws is returned as a value, not rethrown.
            LoadFirstPendingQrCertificateUseCaseResult.ErrorRetrievingCertificates(error = e)
        }
    }

    /**
     * With only these two subclasses, a when over the result needs no else branch.
     */
    sealed class LoadFirstPendingQrCertificateUseCaseResult {
        data class PendingCertificate(val certificate: VaccineCertificate) : LoadFirstPendingQrCertificateUseCaseResult()
        data class ErrorRetrievingCertificates(val error: Exception) : LoadFirstPendingQrCertificateUseCaseResult()
    }
}
