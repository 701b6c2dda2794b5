/*
 * Declares Retrofit suspend endpoints for health documents: gzip-labelled JPEG file uploads scoped
 * by an orgId query, JSON-bodied QR upload and accept or reject calls, and a PUT for exposure
 * report documents. None return a body, so a non-2xx response surfaces only as an exception from
 * the suspend call.
 */
package co.rallaro.pass.health.data.network.retrofit

import co.rallaro.pass.health.data.network.retrofit.request.JsonDocumentRequestBody
import co.rallaro.pass.health.data.network.retrofit.request.JsonExposureDocumentsRequestBody
import co.rallaro.pass.health.data.network.retrofit.request.JsonVaccinationQrRequestBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.PUT
import retrofit2.http.Query

interface HealthApi {

    /**
     * These headers only label the body, and nothing here compresses it, so the caller must pass
     * bytes that are already gzip-compressed JPEG.
     */
    @Headers("Content-Type: image/jpeg", "Content-Encoding: gzip")
    @PATCH("/health/vaccinations/uploadFile")
    suspend fun uploadVaccineCertificateFile(
        @Query("orgId") orgId: String, @Body body: RequestBody
    )

    @PATCH("/health/vaccinations/uploadQR")
    suspend fun uploadVaccineQR(@Body requestBody: JsonVaccinationQrRequestBody)

    @PATCH("/health/vaccinations/reject")
    suspend fun rejectVaccinationRequest(@Body requestBody: JsonDocumentRequestBody)

    @Headers("Content-Type: image/jpeg", "Content-Encoding: gzip")
    @PATCH("/health/negative-tests/uploadFile")
    suspend fun uploadTestFile(
        @Query("orgId") orgId: String, @Body body: RequestBody
    )

    @PATCH("/health/negative-tests/accept")
    suspend fun acceptTestResultAutoShareRequest(@Body requestBody: JsonDocumentRequestBody)

    @PATCH("/health/negative-tests/reject")
    suspend fun rejectTestResultRequest(@Body requestBody: JsonDocumentRequestBody)

    /**
     * The JSON shape depends on which JsonExposureDocumentsRequestBody subtype is passed.
     */
    @PUT("/health/exposure/reports/documents")
    suspend fun putExposureDocuments(@Body requestBody: JsonExposureDocumentsRequestBody)
}
