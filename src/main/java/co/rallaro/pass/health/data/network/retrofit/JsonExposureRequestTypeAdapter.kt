/*
 * Serializes the sealed exposure-documents request by dispatching on its concrete subtype to
 * Moshi's adapter for that subtype. The JSON therefore carries only that subtype's fields. The
 * Clear variants keep nulls so the server receives an explicit null. Reading JSON is not
 * supported.
 */
package co.rallaro.pass.health.data.network.retrofit

import co.rallaro.pass.health.data.network.retrofit.request.JsonExposureDocumentsRequestBody
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class JsonExposureRequestTypeAdapter (
    private val moshi: Moshi,
) : JsonAdapter<JsonExposureDocumentsRequestBody>() {
    override fun fromJson(reader: JsonReader): JsonExposureDocumentsRequestBody? {
        // Deserialization is not implemented; always returns null
        return null
    }

    override fun toJson(writer: JsonWriter, value: JsonExposureDocumentsRequestBody?) {
        // ClearVaccination() with its default writes {"vaccination":null}, but without
        // serializeNulls Moshi would drop the key and send {}. The Set variants skip nulls, so
        // SetAllExposureDocuments(vaccination = "x") writes only {"vaccination":"x"}.
        when (value) {
            is JsonExposureDocumentsRequestBody.ClearVaccination -> moshi
                .adapter(JsonExposureDocumentsRequestBody.ClearVaccination::class.java)
                .serializeNulls()
                .toJson(writer, value)
            is JsonExposureDocumentsRequestBody.ClearTest -> moshi
                .adapter(JsonExposureDocumentsRequestBody.ClearTest::class.java)
                .serializeNulls()
                .toJson(writer, value)
            is JsonExposureDocumentsRequestBody.SetVaccination -> moshi
                .adapter(JsonExposureDocumentsRequestBody.SetVaccination::class.java)
                .toJson(writer, value)
            is JsonExposureDocumentsRequestBody.SetAllExposureDocuments -> moshi
                .adapter(JsonExposureDocumentsRequestBody.SetAllExposureDocuments::class.java)
                .toJson(writer, value)
            // A null request is written as JSON null rather than throwing.
            null -> {
                writer.nullValue()
            }
        }
    }
}
