package co.rallaro.pass.health.data.network

import co.rallaro.common.network.NetworkResponse
import co.rallaro.common.network.performRequest
import co.rallaro.common.network.toNetworkErrorResponse
import co.rallaro.common.util.toISO8601String
import co.rallaro.pass.health.data.network.retrofit.HealthApi
import co.rallaro.pass.health.data.network.retrofit.request.JsonDocumentRequestBody
import co.rallaro.pass.health.data.network.retrofit.request.JsonExposureDocumentsRequestBody
import co.rallaro.pass.health.data.network.retrofit.request.JsonVaccinationQrRequestBody
import java.util.Date
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.RequestBody
import retrofit2.HttpException

/**
 * Wraps HealthApi calls so each outcome comes back as a NetworkResponse value instead of a thrown
 * exception. A successful call yields Success(Unit), and any value the API returns is dropped.
 */
class HealthNetwork @Inject constructor(
    private val healthApi: HealthApi,
) {

    internal suspend fun rejectVaccinationDocumentRequest(requestBody: JsonDocumentRequestBody): NetworkResponse<Unit> =
        try {
            healthApi.rejectVaccinationRequest(requestBody)
            // Reached only when the call returned without throwing.
            NetworkResponse.Success(Unit)

        } catch (err: HttpException) {
            err.toNetworkErrorResponse()
        } catch (err: CancellationException) {
            throw err
        } catch (err: Exception) {
            // Any other exception, such as an I/O failure or a parsing error, is reported as
            // UnknownNetworkError with the cause attached.
            NetworkResponse.Error.UnknownNetworkError(err)
        }

    internal suspend fun rejectTestDocumentRequest(requestBody: JsonDocumentRequestBody): NetworkResponse<Unit> =
        try {
            healthApi.rejectTestResultRequest(requestBody)
            NetworkResponse.Success(Unit)

        } catch (err: HttpException) {
            err.toNetworkErrorResponse()
        } catch (err: CancellationException) {
            throw err
        } catch (err: Exception) {
            NetworkResponse.Error.UnknownNetworkError(err)
        }

    internal suspend fun acceptTestDocumentAutoUploadRequest(requestBody: JsonDocumentRequestBody): NetworkResponse<Unit> =
        try {
            healthApi.acceptTestResultAutoShareRequest(requestBody)
            NetworkResponse.Success(Unit)

        } catch (err: HttpException) {
            err.toNetworkErrorResponse<Unit>()
        } catch (err: CancellationException) {
            throw err
        } catch (err: Exception) {
            NetworkResponse.Error.UnknownNetworkError(err)
        }

    internal suspend fun uploadVaccineCertificateFileRequest(orgId: String, fileReqBody: RequestBody): NetworkResponse<Unit> =
        try {
            healthApi.uploadVaccineCertificateFile(orgId, fileReqBody)
            NetworkResponse.Success(Unit)

        } catch (err: HttpException) {
            err.toNetworkErrorResponse()
        } catch (err: CancellationException) {
            throw err
        } catch (err: Exception) {
            NetworkResponse.Error.UnknownNetworkError(err)
        }

    internal suspend fun uploadTestFileRequest(orgId: String, fileReqBody: RequestBody): NetworkResponse<Unit> =
        try {
            healthApi.uploadTestFile(orgId, fileReqBody)
            NetworkResponse.Success(Unit)

        } catch (err: HttpException) {
            err.toNetworkErrorResponse()
        } catch (err: CancellationException) {
            throw err
        } catch (err: Exception) {
            NetworkResponse.Error.UnknownNetworkError(err)
        }

    internal suspend fun uploadVaccineQRRequest(requestBody: JsonVaccinationQrRequestBody): NetworkResponse<Unit> =
        try {
            healthApi.uploadVaccineQR(requestBody)
            NetworkResponse.Success(Unit)

        } catch (err: HttpException) {
            err.toNetworkErrorResponse()
        } catch (err: CancellationException) {
            throw err
        } catch (err: Exception) {
            NetworkResponse.Error.UnknownNetworkError(err)
        }

    /**
     * The four exposure-document calls below use the same endpoint and differ only in the request
     * body.
     */
    internal suspend fun clearVaccination(): NetworkResponse<Unit> =
        performRequest {
            healthApi.putExposureDocuments(JsonExposureDocumentsRequestBody.ClearVaccination())
        }

    internal suspend fun updateVaccination(date: Date): NetworkResponse<Unit> =
        performRequest {
            // The date is sent as an ISO 8601 string, not as a Date.
            healthApi.putExposureDocuments(JsonExposureDocumentsRequestBody.SetVaccination(date.toISO8601String()))
        }

    internal suspend fun clearTest(): NetworkResponse<Unit> =
        performRequest {
            healthApi.putExposureDocuments(JsonExposureDocumentsRequestBody.ClearTest())
        }

    internal suspend fun updateExposureDocuments(vaccinationDate: Date?, testDate: Date?): NetworkResponse<Unit> =
        performRequest {
            // A null date stays null instead of being formatted, so each date is handled
            // independently.
            healthApi.putExposureDocuments(JsonExposureDocumentsRequestBody.SetAllExposureDocuments(vaccinationDate?.toISO8601String(), testDate?.toISO8601String()))
        }
}
