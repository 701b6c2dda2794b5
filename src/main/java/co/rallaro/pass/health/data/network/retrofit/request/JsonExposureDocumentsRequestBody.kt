package co.rallaro.pass.health.data.network.retrofit.request

import com.squareup.moshi.Json

/**
 * No type tag is written, so each subtype is identified only by its own fields.
 */
sealed class JsonExposureDocumentsRequestBody {

    // Used for clearing the saved vaccination from exposure documents.
    data class ClearVaccination(
        @Json(name = "vaccination")
        val vaccination: String? = null
    ) : JsonExposureDocumentsRequestBody()

    data class SetVaccination(
        @Json(name = "vaccination")
        val vaccination: String
    ) : JsonExposureDocumentsRequestBody()

    // Used for clearing the saved test from exposure documents
    data class ClearTest(
        @Json(name = "negativeTest")
        val negativeTest: String? = null
    ) : JsonExposureDocumentsRequestBody()

    /**
     * Null fields are omitted from the payload rather than sent as null.
     */
    data class SetAllExposureDocuments(
        @Json(name = "vaccination")
        val vaccination: String? = null,
        @Json(name = "negativeTest")
        val negativeTest: String? = null
    ) : JsonExposureDocumentsRequestBody()
}
