/*
 * Accepts an organization's vaccination request. When there is no pass, or the pass holds no
 * vaccine, the user is sent to the vaccine flow. Otherwise vaccination data is uploaded for the
 * organization, and only if the upload succeeds is the request marked fulfilled.
 */
package co.rallaro.health.request

import co.rallaro.core.HealthRequestFulfilledUseCase
import co.rallaro.pass.health.data.HealthRepository
import co.rallaro.pass.health.data.models.HealthStatus

import javax.inject.Inject

class AcceptVaccinationRequestUseCase @Inject constructor(
    private val healthRepository: HealthRepository,
    private val healthRequestFulfilledUseCase: HealthRequestFulfilledUseCase
) {

    sealed class AcceptVaccinationRequestUseCaseResult {
        object VaccineFlowRequired : AcceptVaccinationRequestUseCaseResult()
        object Accepted : AcceptVaccinationRequestUseCaseResult()
        object AcceptError : AcceptVaccinationRequestUseCaseResult()
    }

    suspend operator fun invoke(
        orgId: String
    ): AcceptVaccinationRequestUseCaseResult {
        val status = healthRepository.getCurrentHealthPassStatus()
        return when (status) {
            is HealthStatus.NotSet -> AcceptVaccinationRequestUseCaseResult.VaccineFlowRequired
            is HealthStatus.Initiated -> {
                val pass = status.data

                // Any vaccine on the pass is enough to go on; with none at all, the vaccine flow
                // is required.
                if (!pass.anyVaccineAvailable()) {
                    AcceptVaccinationRequestUseCaseResult.VaccineFlowRequired
                } else {
                    // A pass without a digital vaccine passport uploads file data, and one with a
                    // passport uploads its QR data instead; either call returns a success flag.
                    val response = if (!pass.isDigitalVaccinePassportAvailable())
                        healthRepository.uploadVaccinationFileData(orgId)
                    else
                        healthRepository.uploadVaccinationQRData(orgId)

                    // Fulfilment is recorded only after a successful upload; a failed upload
                    // returns AcceptError without calling the fulfilled use case.
                    if (response) {
                        healthRequestFulfilledUseCase.invoke(
                            orgId = orgId
                        )
                        AcceptVaccinationRequestUseCaseResult.Accepted
                    } else {
                        AcceptVaccinationRequestUseCaseResult.AcceptError
                    }
                }
            }
        }
    }
}
