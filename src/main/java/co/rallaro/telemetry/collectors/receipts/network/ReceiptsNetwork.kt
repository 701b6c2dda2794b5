package co.rallaro.telemetry.collectors.receipts.network

import co.rallaro.common.network.NetworkResponse
import co.rallaro.common.network.performRequest
import co.rallaro.telemetry.core.Event

class ReceiptsNetwork(
    private val receiptsApi: ReceiptsApi
) {
    suspend fun postReceipt(event: Event): NetworkResponse<Unit> = performRequest {
        receiptsApi.postReceipt(JsonReceipt(tag = event.tag, name = event.name, attrs = event.attrs))
    }
}
