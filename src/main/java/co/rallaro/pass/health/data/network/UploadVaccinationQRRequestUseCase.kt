/*
 * Sends a scanned QR string and its metadata for an organisation to the health network as a JSON
 * request body. The network reply is mapped into this class's own sealed result, using the same
 * mapping as the file upload use case.
 */
package co.rallaro.pass.health.data.network

import co.rallaro.common.network.NetworkResponse
import co.rallaro.pass.health.data.network.retrofit.request.JsonVaccinationQrRequestBody
import javax.inject.Inject

class UploadVaccinationQRRequestUseCase @Inject constructor(
    private val healthNetwork: HealthNetwork
) {
    suspend operator fun invoke(orgId: String, qrString: String, metaData: Map<String, String>): UseCaseResult {
        val requestBody = JsonVaccinationQrRequestBody(orgId, qrString, metaData)
        // Only Unauthorised gets its own result; the three other error kinds collapse into Error
        // carrying their exception.
        return when (val result = healthNetwork.uploadVaccineQRRequest(requestBody)) {
            is NetworkResponse.Error.ApiError -> UseCaseResult.Error(result.exception)
            is NetworkResponse.Error.ServerError -> UseCaseResult.Error(result.exception)
            is NetworkResponse.Success -> UseCaseResult.Success
            is NetworkResponse.Error.Unauthorised -> UseCaseResult.UnauthorisedError
            is NetworkResponse.Error.UnknownNetworkError -> UseCaseResult.Error(result.exception)
        }
    }

    sealed class UseCaseResult {
        object Success: UseCaseResult()
        data class Error(val e : Exception) : UseCaseResult()
        data class RequestBodyError(val e : Exception) : UseCaseResult()
        object UnauthorisedError : UseCaseResult()
    }
}
