/*
 * Posts one telemetry event through ReceiptsNetwork and classifies the outcome as success,
 * retriable error or non-retriable error. Each result keeps the event so the caller can decide
 * whether to send it again. Only an API error whose exception is an UnparseableEventError is
 * treated as not retriable.
 */
package co.rallaro.telemetry.collectors.receipts

import co.rallaro.common.network.NetworkResponse
import co.rallaro.telemetry.collectors.receipts.network.ReceiptsNetwork
import co.rallaro.telemetry.core.Event
import javax.inject.Inject

class PostReceiptUseCase @Inject constructor(
    private val receiptsNetwork: ReceiptsNetwork
) {
    sealed class PostReceiptResult {

        data class Success(val event: Event) : PostReceiptResult()

        data class RetriableError(
            val event: Event,
            val error: Throwable
        ) : PostReceiptResult()

        data class NonRetriableError(
            val event: Event,
            val error: Throwable
        ) : PostReceiptResult()
    }

    class UnparseableEventError(msg: String = "", cause: Exception? = null) :
        Exception(msg, cause)

    suspend operator fun invoke(event: Event): PostReceiptResult {
        /**
         * Any non-API error keeps its own exception. A response type other than Success or Error
         * gets a generic "Unknown error" exception, and both of these cases are retriable.
         */
        return when (val response = receiptsNetwork.postReceipt(event)) {
            is NetworkResponse.Success -> PostReceiptResult.Success(event)
            is NetworkResponse.Error -> {
                when (response) {
                    is NetworkResponse.Error.ApiError -> {
                        handleApiError(event, response)
                    }

                    else -> {
                        PostReceiptResult.RetriableError(
                            event = event,
                            error = response.exception
                        )
                    }
                }
            }

            else -> PostReceiptResult.RetriableError(
                event = event,
                error = Exception("Unknown error")
            )
        }
    }

    private fun handleApiError(
        event: Event,
        response: NetworkResponse.Error.ApiError
    ): PostReceiptResult {
        val cause = response.exception
        // An unparseable event would fail the same way again, so it is marked non-retriable. Any
        // other API failure may succeed on a retry.
        return if (cause is UnparseableEventError) {
            PostReceiptResult.NonRetriableError(event, cause)
        } else {
            PostReceiptResult.RetriableError(event, cause)
        }
    }
}
