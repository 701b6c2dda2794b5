package co.rallaro.telemetry.collectors.receipts.network

import retrofit2.http.Body
import retrofit2.http.POST

interface ReceiptsApi {
    /** Answers 2xx with no body once the receipt is stored. */
    @POST("telemetry/receipts")
    suspend fun postReceipt(@Body receipt: JsonReceipt)
}

/**
 * The body of a receipt: the event as it was logged.
 */
data class JsonReceipt(
    val tag: String,
    val name: String,
    val attrs: Map<String, String>,
)
