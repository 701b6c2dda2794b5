/*
 * Runs the repository's pending-certificate confirmation and collapses it into a two-state result,
 * so callers never receive exceptions: any thrown Exception is logged and reported as Error,
 * exactly like a repository Error.
 */
package co.rallaro.pass.health.vaccination.qr

import co.rallaro.pass.health.data.HealthRepository
import javax.inject.Inject
import timber.log.Timber

internal class ConfirmPendingQrCertificateUseCase @Inject constructor(
    private val healthRepository: HealthRepository
) {
    suspend operator fun invoke(): ConfirmResult = try {
        when (healthRepository.confirmPendingCertificate()) {
            is HealthRepository.RepositoryOperation.Success -> {
                ConfirmResult.Success
            }
            is HealthRepository.RepositoryOperation.Error -> {
                ConfirmResult.Error
            }
        }
    } catch (exception: Exception) {
        Timber.e(exception, "Error confirming the certificate")
        ConfirmResult.Error
    }

    sealed class ConfirmResult {
        object Success : ConfirmResult()
        object Error : ConfirmResult()
    }
}
