package co.rallaro.telemetry.collectors.receipts

import co.rallaro.common.network.di.CommonNetworkModule
import co.rallaro.common.network.interceptors.AuthenticatedInterceptor
import co.rallaro.sdk.tasks.SdkTasks
import co.rallaro.sdkdi.SdkDiComponent
import co.rallaro.telemetry.collectors.receipts.di.ReceiptsModule
import co.rallaro.telemetry.core.Collector
import co.rallaro.telemetry.core.Event
import timber.log.Timber

/**
 * Posts each event to the receipts backend (PostReceiptUseCase) with the SDK's user agent and the
 * signed-in user's tokens (the SDK's network module, SdkDiComponent). An event whose post may
 * succeed later stays pending; one the backend can never accept is dropped.
 */
class ReceiptsCollector : Collector {

    private val postReceipt: PostReceiptUseCase = ReceiptsModule().run {
        SdkTasks.build()
        val sdkNetwork = SdkDiComponent.sdkNetworkDependenciesModule
        providePostReceiptUseCase(
            provideReceiptsApi(
                CommonNetworkModule().provideOkHttpClient(),
                AuthenticatedInterceptor(sdkNetwork.provideUserAgentBuilder(), sdkNetwork.provideOauthTokenProvider())
            )
        )
    }

    @Volatile
    private var stopRequested: Boolean = false

    override fun onStopRequested() {
        stopRequested = true
    }

    override suspend fun collect(
        eventsBatch: List<Pair<Long, Event>>,
        onProcessingStarted: (eventId: Long) -> Unit,
        onEventCollected: (eventId: Long) -> Unit,
        onEventCollectError: (eventId: Long, throwable: Throwable) -> Unit
    ) {
        for ((eventId, event) in eventsBatch) {
            if (stopRequested) break
            onProcessingStarted(eventId)
            when (val result = postReceipt(event)) {
                is PostReceiptUseCase.PostReceiptResult.Success -> onEventCollected(eventId)
                is PostReceiptUseCase.PostReceiptResult.NonRetriableError -> {
                    Timber.w(result.error, "receipt of event %d refused", eventId)
                    onEventCollected(eventId)
                }
                is PostReceiptUseCase.PostReceiptResult.RetriableError -> onEventCollectError(eventId, result.error)
            }
        }
    }
}
