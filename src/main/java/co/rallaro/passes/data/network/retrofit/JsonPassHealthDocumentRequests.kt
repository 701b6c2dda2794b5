/*
 * Maps parsed vaccination and negative-test names to HealthDocumentRequests statuses, logging and
 * returning null when the conversion fails.
 */
package co.rallaro.passes.data.network.retrofit

import co.rallaro.passes.core.dynamic.HealthDocumentRequests
import co.rallaro.passes.core.dynamic.HealthRequestStatus

import com.squareup.moshi.Json

import timber.log.Timber

internal data class JsonPassHealthDocumentRequests(
    @Json(name = "vaccination") val vaccination: String?,
    @Json(name = "negative_test") val negativeTest: String?,
) {

    fun toHealthDocumentRequest(): HealthDocumentRequests? {
        return try {
            HealthDocumentRequests(
                vaccination = HealthRequestStatus.findByName(vaccination),
                negativeTest = HealthRequestStatus.findByName(negativeTest),
            )
        } catch (e: Exception) {
            Timber.e(e, "Invalid pass health document request received: $this")
            null
        }
    }
}
