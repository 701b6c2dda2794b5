/*
 * Turns each health-document call on HealthApi into a NetworkResponse<Unit> by wrapping it in
 * performRequest. Rejections, test auto-share acceptance, file uploads and QR uploads each go to
 * their own endpoint. Clearing or setting vaccination and test dates all use the one
 * putExposureDocuments endpoint, with a different request body for each case. The class keeps no
 * state besides the injected api, so the calls need no set order.
 */
package co.rallaro.pass.health.data.network

import co.rallaro.common.network.NetworkResponse
import co.rallaro.common.network.performRequest
import co.rallaro.common.util.toISO8601String
import co.rallaro.pass.health.data.network.retrofit.HealthApi
import co.rallaro.pass.health.data.network.retrofit.request.JsonDocumentRequestBody
import co.rallaro.pass.health.data.network.retrofit.request.JsonExposureDocumentsRequestBody
import co.rallaro.pass.health.data.network.retrofit.request.JsonVaccinationQrRequestBody
import java.util.Date
import javax.inject.Inject
import okhttp3.RequestBody

class HealthNetwork @Inject constructor(
    private val healthApi: HealthApi,
) {

    internal suspend fun rejectVaccinationDocumentRequest(requestBody: JsonDocumentRequestBody): NetworkResponse<Unit> =
        performRequest {
            healthApi.rejectVaccinationRequest(requestBody)
        }

    internal suspend fun rejectTestDocumentRequest(requestBody: JsonDocumentRequestBody): NetworkResponse<Unit> =
        performRequest {
            healthApi.rejectTestResultRequest(requestBody)
        }

    /**
     * The method name says auto-upload, but it calls the test-result auto-share endpoint.
     */
    internal suspend fun acceptTestDocumentAutoUploadRequest(requestBody: JsonDocumentRequestBody): NetworkResponse<Unit> =
        performRequest {
            healthApi.acceptTestResultAutoShareRequest(requestBody)
        }

    /**
     * The caller builds the file body; orgId is passed to the api along with it.
     */
    internal suspend fun uploadVaccineCertificateFileRequest(orgId: String, fileReqBody: RequestBody): NetworkResponse<Unit> =
        performRequest {
            healthApi.uploadVaccineCertificateFile(orgId, fileReqBody)
        }

    internal suspend fun uploadTestFileRequest(orgId: String, fileReqBody: RequestBody): NetworkResponse<Unit> =
        performRequest {
            healthApi.uploadTestFile(orgId, fileReqBody)
        }

    internal suspend fun uploadVaccineQRRequest(requestBody: JsonVaccinationQrRequestBody): NetworkResponse<Unit> =
        performRequest {
            healthApi.uploadVaccineQR(requestBody)
        }

    /**
     * The clear and set methods below share putExposureDocuments, and the body type picks the
     * action.
     */
    internal suspend fun clearVaccination(): NetworkResponse<Unit> =
        performRequest {
            healthApi.putExposureDocuments(JsonExposureDocumentsRequestBody.ClearVaccination())
        }

    internal suspend fun updateVaccination(date: Date): NetworkResponse<Unit> =
        performRequest {
            // The Date is sent as the string from toISO8601String, not as a Date object.
            healthApi.putExposureDocuments(JsonExposureDocumentsRequestBody.SetVaccination(date.toISO8601String()))
        }

    internal suspend fun clearTest(): NetworkResponse<Unit> =
        performRequest {
            healthApi.putExposureDocuments(JsonExposureDocumentsRequestBody.ClearTest())
        }

    /**
     * Either date may be null; the safe call then passes null for that field instead of a
     * formatted string.
     */
    internal suspend fun updateExposureDocuments(vaccinationDate: Date?, testDate: Date?): NetworkResponse<Unit> =
        performRequest {
            healthApi.putExposureDocuments(JsonExposureDocumentsRequestBody.SetAllExposureDocuments(vaccinationDate?.toISO8601String(), testDate?.toISO8601String()))
        }
}
