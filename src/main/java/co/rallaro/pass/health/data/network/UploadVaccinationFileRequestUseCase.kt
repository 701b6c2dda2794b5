/*
 * Uploads a local image for an organisation as a gzip-compressed request body and turns the
 * network reply into a sealed result. invoke builds a file-backed body typed as image/jpeg and
 * wraps it with gzipImage. It then passes the body to healthNetwork and maps each NetworkResponse
 * case. If building the body throws, it returns RequestBodyError and sends nothing.
 */
package co.rallaro.pass.health.data.network

import android.net.Uri
import co.rallaro.common.network.NetworkResponse
import java.io.File
import java.io.IOException
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okio.BufferedSink
import okio.buffer
import okio.gzip
import timber.log.Timber

class UploadVaccinationFileRequestUseCase @Inject constructor(
    private val healthNetwork: HealthNetwork
) {
    suspend operator fun invoke(orgId: String, fileUri: Uri): UseCaseResult {
        // Only the URI's path component is used, so the URI must name a file on the local
        // filesystem.
        val imageFile = File(fileUri.path)
        val requestBody = imageFile.asRequestBody("image/jpeg".toMediaTypeOrNull())

        val gzippedRequestBody = try {
            gzipImage(requestBody)
        } catch (e: Exception) {
            Timber.e(e)
            return UseCaseResult.RequestBodyError(e)
        } ?: return UseCaseResult.RequestBodyError(Exception("Request body is null"))

        // ApiError, ServerError and UnknownNetworkError all become Error with their exception;
        // only Unauthorised keeps a distinct result.
        return when (val result = healthNetwork.uploadVaccineCertificateFileRequest(orgId, gzippedRequestBody)) {
            is NetworkResponse.Error.ApiError -> UseCaseResult.Error(result.exception)
            is NetworkResponse.Error.ServerError -> UseCaseResult.Error(result.exception)
            is NetworkResponse.Success -> UseCaseResult.Success
            is NetworkResponse.Error.Unauthorised -> UseCaseResult.UnauthorisedError
            is NetworkResponse.Error.UnknownNetworkError -> UseCaseResult.Error(result.exception)
        }
    }

    /**
     * The wrapped body is read only when writeTo runs, so bytes are compressed as they stream into
     * the request.
     */
    private fun gzipImage(body: RequestBody): RequestBody? = object: RequestBody() {
        override fun contentType(): MediaType? {
            return body.contentType()
        }

        @Throws(IOException::class)
        override fun writeTo(sink: BufferedSink) {
            val gzippedSink = sink.gzip().buffer()
            body.writeTo(gzippedSink)
            // Closing the gzip sink writes the gzip trailer; without it the server would receive a
            // truncated stream.
            gzippedSink.close()
        }

        // Compressed size is not known in advance
        override fun contentLength(): Long {
            // A length of -1 tells OkHttp the size is unknown, so it streams the body instead of
            // sending a Content-Length header.
            return -1L
        }
    }

    sealed class UseCaseResult {
        object Success: UseCaseResult()
        data class Error(val e : Exception) : UseCaseResult()
        data class RequestBodyError(val e : Exception) : UseCaseResult()
        object UnauthorisedError : UseCaseResult()
    }
}
