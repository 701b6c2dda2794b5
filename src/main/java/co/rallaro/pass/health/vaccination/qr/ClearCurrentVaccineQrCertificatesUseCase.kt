/*
 * Exposes the repository's clearing of pending QR vaccine certificates as one injectable suspend
 * call.
 */
package co.rallaro.pass.health.vaccination.qr

import co.rallaro.pass.health.data.HealthRepository
import javax.inject.Inject

internal class ClearCurrentVaccineQrCertificatesUseCase @Inject constructor(
    private val healthRepository: HealthRepository
) {
    suspend operator fun invoke() {
        healthRepository.clearPendingQrVaccineCertificates()
    }
}
