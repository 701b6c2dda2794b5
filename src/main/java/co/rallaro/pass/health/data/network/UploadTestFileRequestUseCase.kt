/*
 * Uploads a JPEG file for one organisation and gzip-compresses it as it streams. The file at the
 * Uri's path becomes a request body, which is wrapped again so that writing it produces gzip
 * output. A failure while building the body returns RequestBodyError before any network call.
 * Otherwise the network response maps to Success, UnauthorisedError or Error.
 */
package co.rallaro.pass.health.data.network

import android.net.Uri

import co.rallaro.common.network.NetworkResponse

import java.io.File

import javax.inject.Inject

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

import okio.BufferedSink
import okio.GzipSink
import okio.buffer

import timber.log.Timber

class UploadTestFileRequestUseCase @Inject constructor(
    private val healthNetwork: HealthNetwork
) {
    sealed class UseCaseResult {
        object Success : UseCaseResult()
        object UnauthorisedError : UseCaseResult()
        data class Error(val e: Exception) : UseCaseResult()
        data class RequestBodyError(val e: Exception) : UseCaseResult()
    }

    suspend operator fun invoke(orgId: String, fileUri: Uri): UseCaseResult {
        // Only the Uri's path is used, and it is read as a local file path.
        val file = File(fileUri.path)

        val requestFile = file
            .asRequestBody("image/jpeg".toMediaTypeOrNull())

        // gzipImage only builds a wrapper and does not read the file here. Reading and compressing
        // happen later, when the network layer writes the body.
        val requestBody = try {
            gzipImage(requestFile)
        } catch (e: Exception) {
            Timber.e(e)
            return UseCaseResult.RequestBodyError(e)
        } ?: return UseCaseResult.RequestBodyError(Exception("Request body is null"))

        return when (val response = healthNetwork.uploadTestFileRequest(orgId, requestBody)) {
            is NetworkResponse.Success -> UseCaseResult.Success
            is NetworkResponse.Error.Unauthorised -> UseCaseResult.UnauthorisedError
            is NetworkResponse.Error.ApiError -> UseCaseResult.Error(response.exception)
            is NetworkResponse.Error.ServerError -> UseCaseResult.Error(response.exception)
            is NetworkResponse.Error.UnknownNetworkError -> UseCaseResult.Error(response.exception)
        }
    }

    // Wraps the body so it is gzip-compressed while written; the compressed length is unknown up front.
    private fun gzipImage(body: RequestBody): RequestBody = object : RequestBody() {
        override fun contentType() = body.contentType()
        // Each call writes the whole file through a fresh gzip stream. Closing that stream writes
        // the gzip trailer and also closes the given sink.
        override fun writeTo(sink: BufferedSink) {
            val gzipSink = GzipSink(sink).buffer()
            body.writeTo(gzipSink)
            gzipSink.close()
        }

        override fun contentLength(): Long = -1
    }
}
